// Stand-in for colorpicker.ColorPickerDialogs, the project's name for the colour picker library's ColorPickerDialog, written for this project: only the members its code calls.
package colorpicker;

/** Where colour picker dialogs start. */
public final class ColorPickerDialogs {

    public static ColorPickerBuilder newBuilder() {
        return new ColorPickerBuilder();
    }
}
