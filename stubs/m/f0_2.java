// Stand-in for m.f0_2, the shortened name of androidx.appcompat.widget.AppCompatTextView (AndroidX AppCompat), written for this project: only the members its code calls.
package m;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A plain framework text view; FontTextView and its siblings extend it. */
public class f0_2 extends TextView {

    public f0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
