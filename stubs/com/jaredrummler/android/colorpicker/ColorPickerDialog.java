// Stand-in for com.jaredrummler.android.colorpicker.ColorPickerDialog (the colour picker library), written for this project: only the members its code calls.
package com.jaredrummler.android.colorpicker;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** Where colour picker dialogs start. */
public class ColorPickerDialog {

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A dialog of preset colour swatches (and, with allowCustom, a "#RRGGBB" field). The colour picked
     * goes to the activity's ColorPickerDialogListener.onColorSelected(dialogId, color), then the dialog
     * closes.
     */
    public static class Builder {

        private static final int[] PRESETS = {
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFFEB3B,
            0xFFFF9800, 0xFF795548, 0xFF607D8B, 0xFF263238,
        };
        private static final int COLUMNS = 4;

        public int dialogId;
        public boolean allowCustom;
        public boolean allowPresets = true;
        public int color = Color.BLACK; // The current colour, outlined among the swatches.

        public void show(AppCompatActivity activity) {
            float dp = activity.getResources().getDisplayMetrics().density;
            int pad = Math.round(16 * dp);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(pad, pad, pad, 0);
            // The stub builds a plain AlertDialog where the library shows a DialogFragment, so
            // this dialog is not recreated after a configuration change.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("Choose a colour")
                    .setView(content)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            LinearLayout line = null;
            for (int i = 0; allowPresets && i < PRESETS.length; i++) {
                if (i % COLUMNS == 0) {
                    line = new LinearLayout(activity);
                    content.addView(line);
                }
                int preset = PRESETS[i];
                GradientDrawable swatch = new GradientDrawable();
                swatch.setColor(preset);
                swatch.setStroke(Math.round((preset == color ? 3 : 1) * dp), preset == color ? 0xFF2196F3 : Color.GRAY);
                View view = new View(activity);
                view.setBackground(swatch);
                view.setContentDescription(String.format("#%06X", 0xFFFFFF & preset));
                view.setOnClickListener(v -> pick(activity, dialog, preset));
                int size = Math.round(48 * dp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(pad / 4, pad / 4, pad / 4, pad / 4);
                line.addView(view, params);
            }
            // The custom choice here is only a hex text field, unlike the library, whose custom
            // mode shows a colour picker panel.
            if (allowCustom) {
                EditText field = new EditText(activity);
                field.setHint("#RRGGBB");
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                field.setText(String.format("#%06X", 0xFFFFFF & color));
                content.addView(field);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getText(android.R.string.ok), (d, which) -> {
                    try {
                        pick(activity, dialog, Color.parseColor(field.getText().toString().trim()));
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(activity, "Not a colour: " + field.getText(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            dialog.show();
        }

        private void pick(AppCompatActivity activity, AlertDialog dialog, int picked) {
            if (activity instanceof ColorPickerDialogListener) {
                ((ColorPickerDialogListener) activity).onColorSelected(dialogId, picked);
            }
            dialog.dismiss();
        }
    }
}
