/*
 * App widget provider that draws each widget from its stored WidgetSettings as two bitmaps, one
 * for the quote and one for the author name, and removes the stored settings when widgets are
 * deleted. onUpdate delegates to the static updateWidget, which also wires clicks: the author
 * image opens TextWidgetConfigureActivity and the quote image sends an update action to
 * WidgetUpdateService. onDeleted queries the widget content provider for every settings row of
 * each deleted widget and deletes those rows by _id.
 */
package com.draletro.simplequotewidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.draletro.simplequotewidget.data.WidgetContentProvider;

import java.util.ArrayList;

import app.widget.WidgetDatabaseHelper;
import app.widget.WidgetSettings;

import helpers.AppActions;

public class QuoteWidget extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is drawn on its own; ids without settings are skipped inside updateWidget.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            String[] selectionArgs = new String[1];
            // Rows are collected per widget id, newest _id first, before any of them is deleted.
            ArrayList<WidgetSettings> settingsList = new ArrayList<>();
            String[] projection = WidgetDatabaseHelper.widgetColumns;
            selectionArgs[0] = String.valueOf(appWidgetId);
            // The query selects rows whose widgetId matches; a null cursor or no rows leaves the
            // list empty, so nothing is deleted for that id.
            Cursor cursor = context.getContentResolver()
                    .query(WidgetContentProvider.contentUri, WidgetDatabaseHelper.widgetColumns, "widgetId = ? ", selectionArgs, "_id DESC ");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    WidgetSettings settings = new WidgetSettings();
                    // Each row becomes a WidgetSettings, and its rowId is the value the deletion
                    // below uses.
                    settings.rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                    settings.createdOn = cursor.getLong(cursor.getColumnIndex("createdon"));
                    settings.widgetId = cursor.getInt(cursor.getColumnIndex("widgetId"));
                    settings.description = cursor.getString(cursor.getColumnIndex("description"));
                    settings.flag = cursor.getString(cursor.getColumnIndex("flag"));
                    settings.albumName = cursor.getString(cursor.getColumnIndex("albumName"));
                    settings.frame1Radious = cursor.getInt(cursor.getColumnIndex("frame1Radious"));
                    settings.frame1Color = cursor.getInt(cursor.getColumnIndex("frame1Color"));
                    settings.frame1Enabled = cursor.getInt(cursor.getColumnIndex("frame1Enabled"));
                    settings.currentQuoteId = cursor.getInt(cursor.getColumnIndex("currentQuoteId"));
                    settings.frame2Radious = cursor.getInt(cursor.getColumnIndex("frame2Radious"));
                    settings.frame2Color = cursor.getInt(cursor.getColumnIndex("frame2Color"));
                    settings.frame2Enabled = cursor.getInt(cursor.getColumnIndex("frame2Enabled"));
                    settings.frame3Radious = cursor.getInt(cursor.getColumnIndex("frame3Radious"));
                    settings.frame3Color = cursor.getInt(cursor.getColumnIndex("frame3Color"));
                    settings.frame3Enabled = cursor.getInt(cursor.getColumnIndex("frame3Enabled"));
                    settings.frame1Width = cursor.getInt(cursor.getColumnIndex("frame1Width"));
                    settings.frame2Width = cursor.getInt(cursor.getColumnIndex("frame2Width"));
                    settings.frame3Width = cursor.getInt(cursor.getColumnIndex("frame3Width"));
                    settings.imageName = cursor.getString(cursor.getColumnIndex("imageName"));
                    settings.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                    cursor.getString(cursor.getColumnIndex("albumUrl"));
                    settings.actionOnClick = cursor.getString(cursor.getColumnIndex("actionOnClick"));
                    settings.shadowRadious = cursor.getInt(cursor.getColumnIndex("shadowRadious"));
                    settings.alignment = cursor.getInt(cursor.getColumnIndex("alignment"));
                    settings.backColor = cursor.getInt(cursor.getColumnIndex("backColor"));
                    settings.textColor = cursor.getInt(cursor.getColumnIndex("textColor"));
                    settings.fontIndex = cursor.getInt(cursor.getColumnIndex("fontIndex"));
                    settings.gravity = cursor.getInt(cursor.getColumnIndex("gravity"));
                    settings.isBackTransparent = cursor.getInt(cursor.getColumnIndex("isBackTransparent"));
                    settings.isShowAuthor = cursor.getInt(cursor.getColumnIndex("isShowAuthor"));
                    settings.isNoAction = cursor.getInt(cursor.getColumnIndex("isNoAction"));
                    settings.textItself = cursor.getString(cursor.getColumnIndex("textItself"));
                    settings.shadowColor = cursor.getInt(cursor.getColumnIndex("shadowColor"));
                    settings.shadowX = cursor.getInt(cursor.getColumnIndex("shadowX"));
                    settings.shadowY = cursor.getInt(cursor.getColumnIndex("shadowY"));
                    settings.textsize = cursor.getInt(cursor.getColumnIndex("textsize"));
                    settings.isShadowEnable = cursor.getInt(cursor.getColumnIndex("isShadowEnable"));
                    settings.isStrokeEnable = cursor.getInt(cursor.getColumnIndex("isStrokeEnable"));
                    settings.strokeColor = cursor.getInt(cursor.getColumnIndex("strokeColor"));
                    settingsList.add(settings);
                } while (cursor.moveToNext());
            }
            // The cursor is closed before the deletes run, so no rows are removed while it is
            // still open.
            if (cursor != null) {
                cursor.close();
            }
            int size = settingsList.size();
            for (int index = 0; index < size; index++) {
                // Deleting by _id removes every settings row of the widget, including several rows
                // stored under the same widgetId.
                context.getContentResolver().delete(WidgetContentProvider.contentUri, "_id=" + settingsList.get(index).rowId, null);
            }
        }
    }

    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public final void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // On a null result nothing is drawn or wired, and the widget is left as it was.
        final WidgetSettings settings = WidgetSettings.findByWidgetId(context, appWidgetId);
        if (settings != null) {
            // Bitmaps are sized to twice the screen width in dp; for example, a 360 dp wide screen
            // gives 720.
            int width = context.getResources().getConfiguration().screenWidthDp*2;
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.quote_appwidget);
            // Both bitmaps are always drawn, even when the author is hidden below.
            remoteViews.setImageViewBitmap(R.id.widgetQuote, AppActions.createQuoteBitmap(context, settings, width));
            remoteViews.setImageViewBitmap(R.id.widgetAuthorName, AppActions.createAuthorBitmap(context, settings, width));
            if (settings.isShowAuthor == 1) {
                // Visibility 0 shows the author image and 8 removes it from the layout
                // (View.VISIBLE and View.GONE).
                remoteViews.setViewVisibility(R.id.widgetAuthorName, 0);
            } else {
                remoteViews.setViewVisibility(R.id.widgetAuthorName, 8);
            }
            if (settings.isBackTransparent == 1) {
                // A transparent background uses a colour with zero alpha; otherwise the stored
                // backColor is used as given.
                remoteViews.setInt(R.id.layout, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                remoteViews.setInt(R.id.layout, "setBackgroundColor", settings.backColor);
            }

            Intent widgetClickedIntent = new Intent(context, TextWidgetConfigureActivity.class);
            widgetClickedIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The request code is the widget id, so widgets do not share one PendingIntent;
            // PendingIntent matching ignores extras, so a shared code would reuse one widget's
            // intent for another.
            remoteViews.setOnClickPendingIntent(R.id.widgetAuthorName, PendingIntent.getActivity(context, appWidgetId, widgetClickedIntent, PendingIntent.FLAG_MUTABLE));

            Intent serviceIntent = new Intent(context, WidgetUpdateService.class);
            serviceIntent.setAction("com.draletro.simplequotewidget.updatewidget");
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // A tap on the quote starts WidgetUpdateService directly rather than opening an
            // activity.
            remoteViews.setOnClickPendingIntent(R.id.widgetQuote, PendingIntent.getService(context, appWidgetId, serviceIntent, PendingIntent.FLAG_MUTABLE));
            // Pushing these RemoteViews replaces the widget's whole previous view.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
