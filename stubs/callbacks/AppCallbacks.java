// Stand-in for callbacks.AppCallbacks, the project's name for the colour picker's ColorPickerDialogListener, written for this project: only the members its code calls.
package callbacks;

/** The activity that hears a colour picked in a colour picker dialog. */
public interface AppCallbacks {

    void applyColor(int dialogId, int color);
}
