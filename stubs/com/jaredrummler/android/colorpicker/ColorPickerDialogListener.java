// Stand-in for com.jaredrummler.android.colorpicker.ColorPickerDialogListener (the colour picker library), written for this project: only the members its code calls.
package com.jaredrummler.android.colorpicker;

/** The activity that hears a colour picked in a colour picker dialog. */
public interface ColorPickerDialogListener {

    void onColorSelected(int dialogId, int color);
}
