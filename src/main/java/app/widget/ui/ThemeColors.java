/*
 * Supplies one shared primary colour, parsed from its hex string once when the class loads.
 */
package app.widget.ui;

import android.graphics.Color;

public abstract class ThemeColors {
    public static final int primaryColor = Color.parseColor("#004D40");
}
