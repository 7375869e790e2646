/*
 * The static fields last only as long as the process. savePromptTime uses commit, so the time is
 * on disk when it returns.
 */
package state;

import android.app.Activity;

import com.draletro.simplequotewidget.mainApp;

/**
 * Process-wide state of the rate dialog.
 */
public abstract class AppState {
    public static int rating;
    public static boolean ratingConfirmed;

    public static void savePromptTime(Activity activity, int time) {
        mainApp.preferences.edit().putInt("ratePromptTime", time).commit();
    }
}
