/*
 * Loads asset font files by name into a static map so later calls for the same name reuse one
 * Typeface.
 */
package app.widget.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public abstract class TypefaceCache {
    public static final HashMap typefaceCache = new HashMap();

    public static Typeface loadTypeface(Context context, String fontName) {
        Typeface loaded = (Typeface) typefaceCache.get(fontName);
        if (loaded != null) return loaded;

        try {
            loaded = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception e) {
            // A failed load returns null and caches nothing, so the next call tries the asset
            // again.
            return null;
        }

        typefaceCache.put(fontName, loaded);
        return loaded;
    }
}
