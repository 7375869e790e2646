// Stand-in for androidx.appcompat.widget.Toolbar (AndroidX AppCompat), written for this project: only the members its code calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The framework toolbar under the AppCompat name, so the layouts and activities can use it. */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
