/*
 * Dialog button listener that cancels the dialog when built with mode 0 and ignores the click for
 * any other mode.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
    public final int mode;

    public DismissClickListener(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (this.mode)
        {
            case 0:
                // cancel() rather than dismiss() also runs any cancel listener set on the dialog.
                dialog.cancel();
                return;
            default:
                return;
        }
    }


    private final void onDialogAction(DialogInterface dialog, int which) { }
}
