/*
 * Writes debug messages under one fixed log tag.
 */
package log;

import android.util.Log;

public abstract class Logger {
    public static void log(String message) {
        Log.d("SimpleQuoteWidget", message);
    }
}
