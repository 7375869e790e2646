// Stand-in for androidx.appcompat.app.AppCompatDialog (AndroidX AppCompat), written for this project: only the members its code calls.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A dialog without a window title: the layout set on it carries its own. */
public class AppCompatDialog extends Dialog {

    public AppCompatDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
