/*
 * Lists the home-screen QuoteWidget instances that have saved settings, or shows an empty view
 * when none are placed. onCreate only builds the toolbar and the RecyclerView. onResume rebuilds
 * the list each time the activity returns to the foreground, so widgets added or removed in the
 * meantime are reflected. For each widget it looks up the WidgetSettings and the current Quote.
 */
package com.draletro.simplequotewidget.activities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.simplequotewidget.QuoteWidget;
import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.mainApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import listeners.ItemClickHandler;

import app.widget.Quote;
import app.widget.WidgetListAdapter;
import app.widget.WidgetSettings;

public class WidgetListActivity extends AppCompatActivity {

    public RecyclerView widgetRecycler;
    public LinearLayoutManager widgetLayoutManager;
    public ScrollView emptyView;
    public ArrayList<WidgetSettings> widgets;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if(!mainApp.preferences.getBoolean("isDarkTheme", true)){
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        setContentView(R.layout.activity_widgetlist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        emptyView = findViewById(R.id.crdHelp);
        widgetRecycler = findViewById(R.id.rvQuotes);
        widgetRecycler.setHasFixedSize(true);

        widgetLayoutManager = new LinearLayoutManager(LinearLayout.VERTICAL);
        widgetLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        widgetRecycler.setLayoutManager(widgetLayoutManager);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Skips the refresh if the layout lacked either view, so the visibility calls below cannot
        // hit null.
        if (emptyView == null || widgetRecycler == null)
            return;

        widgets = new ArrayList<>();
        ArrayList<String> quoteWidgetsStr = new ArrayList<>();

        ComponentName thisWidget = new ComponentName(this, QuoteWidget.class);

        int[] allWidgetIds = AppWidgetManager.getInstance(this)
                .getAppWidgetIds(thisWidget);

        // With no widgets placed, the empty view replaces the list and no adapter is set.
        if (allWidgetIds.length == 0) {
            emptyView.setVisibility(View.VISIBLE);
            widgetRecycler.setVisibility(View.GONE);
            return;
        }else{
            emptyView.setVisibility(View.GONE);
            widgetRecycler.setVisibility(View.VISIBLE);
        }

        // Ids come only from QuoteWidget, so SmallTextWidget instances never appear here.
        for (int i = 0; i < allWidgetIds.length; i++) {
            WidgetSettings ws = WidgetSettings.findByWidgetId(this, allWidgetIds[i]);
            // Widgets with no saved settings are skipped, so the list can be shorter than the id
            // array; three ids with one unsaved widget give two rows.
            if(ws!=null){
                Quote widgetQuote = Quote.findById(this, ws.currentQuoteId);
                // A missing current quote yields an empty string rather than null.
                String quoteStr = widgetQuote!=null?widgetQuote.text:"";
                widgets.add(ws);
                quoteWidgetsStr.add(allWidgetIds[i] + ": " + quoteStr);
            }
        }

        // A new adapter is set on each resume and replaces the previous list.
        WidgetListAdapter widgetAdapter = new WidgetListAdapter(widgets, widgets.size(), new ItemClickHandler(9, WidgetListActivity.this), 2);
        widgetRecycler.setAdapter(widgetAdapter);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
