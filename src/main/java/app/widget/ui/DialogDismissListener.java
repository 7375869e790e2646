/*
 * Click listener that dismisses the dialog it was built with; the stored variant is kept but does
 * not change what a click does.
 */
package app.widget.ui;

import androidx.appcompat.app.AppCompatDialog;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final int variant;
    public final AppCompatDialog dialog;

    public DialogDismissListener(AppCompatDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both branches make the same dismiss call, so every variant value behaves identically.
        switch (variant) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
