package runners;

import android.graphics.Color;

import app.widget.WidgetSettings;

import com.draletro.simplequotewidget.TextWidgetConfigureActivity;

import helpers.AppActions;

/**
 * Draws the configure screen's preview from the activity's current settings.
 */
public final class RefreshRunnable implements Runnable {
    public final TextWidgetConfigureActivity activity;

    public RefreshRunnable(int mode, TextWidgetConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WidgetSettings ws = activity.widgetSettings;
        // Same width as the widget itself: twice the screen width in dp.
        int width = activity.getResources().getConfiguration().screenWidthDp * 2;
        activity.previewImage.setImageBitmap(AppActions.createQuoteBitmap(activity, ws, width));
        activity.previewImage.setBackgroundColor(ws.isBackTransparent == 1 ? Color.TRANSPARENT : ws.backColor);
    }
}
