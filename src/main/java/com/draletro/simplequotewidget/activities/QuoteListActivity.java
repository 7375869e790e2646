/*
 * Lists quotes in a vertical RecyclerView, either every stored quote or only those whose category
 * matches the one passed in the launching intent. onCreate reads the filter and loads the matching
 * quotes through Quote.getAllQuotes or a direct ContentResolver query. It wraps them in a
 * WidgetListAdapter and shows the filter name with the quote count in the toolbar. The static
 * getAllWidgetIds gathers the ids of both kinds of home-screen widget into one array.
 */
package com.draletro.simplequotewidget.activities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.simplequotewidget.QuoteWidget;
import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.SmallTextWidget;
import com.draletro.simplequotewidget.data.QuoteContentProvider;
import com.draletro.simplequotewidget.mainApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import listeners.ItemClickHandler;

import app.widget.Quote;
import app.widget.WidgetDatabaseHelper;
import app.widget.WidgetListAdapter;

public class QuoteListActivity extends AppCompatActivity {

    public ArrayList<Quote> quotes;
    public RecyclerView quoteRecycler;
    public LinearLayoutManager quoteLayoutManager;
    /**
     * Stays "ALL" unless the launching intent carries extras, in which case onCreate replaces it
     * with the argCategory extra.
     */
    public String filterCategory = "ALL";

    /**
     * Returns QuoteWidget ids followed by SmallTextWidget ids; for example {4, 7} and {9} give {4,
     * 7, 9}, and no widgets give an empty array.
     */
    public static int[] getAllWidgetIds(Context context) {

        ComponentName thisWidget1 = new ComponentName(context, QuoteWidget.class);
        ComponentName thisWidget2 = new ComponentName(context, SmallTextWidget.class);

        int[][] thisWidgetIds = {AppWidgetManager.getInstance(context)
                .getAppWidgetIds(thisWidget1), AppWidgetManager.getInstance(context)
                .getAppWidgetIds(thisWidget2)};

        //Combine both the arrays into one
        int totalLength = 0;
        // The first pass sizes the result so the second pass can copy into a single array without
        // resizing.
        for (int[] thisWidgetId : thisWidgetIds)
            totalLength += thisWidgetId.length;
        int[] allWidgetIds = new int[totalLength];
        int index = 0;
        for (int[] thisWidgetId : thisWidgetIds)
            for (int widgetId : thisWidgetId)
                allWidgetIds[index++] = widgetId;
        return allWidgetIds;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if(!mainApp.preferences.getBoolean("isDarkTheme", true)){
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));

        setContentView(R.layout.activity_quotelist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (getIntent()!=null && getIntent().getExtras() !=null){
            filterCategory = getIntent().getStringExtra("argCategory");
        }

        // A provisional title; after loading it is replaced by the version that includes the
        // count.
        getSupportActionBar().setTitle(filterCategory);
        quoteRecycler = findViewById(R.id.rvQuotes);
        quoteRecycler.setHasFixedSize(true);

        quoteLayoutManager = new LinearLayoutManager(LinearLayout.VERTICAL);
        quoteLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        quoteRecycler.setLayoutManager(quoteLayoutManager);

        // The comparison ignores case, so "all" or "All" also load every quote.
        if(filterCategory.equalsIgnoreCase("ALL")){
            quotes = Quote.getAllQuotes(this);
        }else{
            String[] selectionArgs = new String[1];
            ArrayList<Quote> categoryQuotes = new ArrayList<>();
            ContentResolver contentResolver = getContentResolver();
            Uri contentUri = QuoteContentProvider.contentUri;
            String[] projection = WidgetDatabaseHelper.quoteColumns;
            // Stored categories are matched in lower case, so the filter is lowered before
            // binding; the ? placeholder keeps the value out of the SQL text.
            selectionArgs[0] = filterCategory.toLowerCase();
            // Sorted by _id descending, so the most recently inserted quotes come first.
            Cursor cursor = contentResolver.query(contentUri, projection, "category = ?", selectionArgs, "_id DESC ");
            // Guards against a null cursor and an empty result, leaving the list empty instead of
            // reading a row that isn't there.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    Quote quote = new Quote();
                    quote.id = cursor.getInt(cursor.getColumnIndex("_id"));
                    quote.author = cursor.getString(cursor.getColumnIndex("author"));
                    quote.category = cursor.getString(cursor.getColumnIndex("category"));
                    quote.description = cursor.getString(cursor.getColumnIndex("description"));
                    quote.language = cursor.getString(cursor.getColumnIndex("language"));
                    quote.text = cursor.getString(cursor.getColumnIndex("quotetext"));
                    quote.recordId = cursor.getInt(cursor.getColumnIndex("recordid"));
                    categoryQuotes.add(quote);
                } while (cursor.moveToNext());
            }
            // Closed whether or not rows were read, which releases the cursor's database
            // resources.
            if (cursor != null) {
                cursor.close();
            }
            quotes = categoryQuotes;
        }

        WidgetListAdapter quoteAdapter = new WidgetListAdapter(quotes, quotes.size(), new ItemClickHandler(8, QuoteListActivity.this), 1);
        quoteRecycler.setAdapter(quoteAdapter);

        // Shows the filter with the count, e.g. "Love (12)", or "(0)" when nothing matched.
        getSupportActionBar().setTitle(filterCategory + " (" + quotes.size() + ")");

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


}
