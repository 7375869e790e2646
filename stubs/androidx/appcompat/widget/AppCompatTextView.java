// Stand-in for androidx.appcompat.widget.AppCompatTextView (AndroidX AppCompat), written for this project: only the members its code calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A plain framework text view; FontTextView and its siblings extend it. */
public class AppCompatTextView extends TextView {

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
