// Stand-in for androidx.appcompat.widget.AppCompatButton (AndroidX AppCompat), written for this project: only the members its code calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain framework button under the AppCompat name. */
public class AppCompatButton extends Button {

    public AppCompatButton(Context context) {
        super(context);
    }

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
