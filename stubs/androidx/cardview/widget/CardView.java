// Stand-in for androidx.cardview.widget.CardView (AndroidX CardView), written for this project: only the members its code calls.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame around its content; the layouts give it its background and elevation. */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
