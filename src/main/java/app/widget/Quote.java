/*
 * Loads quote rows from the content provider into plain objects. The three public finders differ
 * only in the URI and selection they pass to one private query, which walks the cursor and copies
 * each column into a new Quote. Nothing is cached, so each call runs a fresh query.
 */
package app.widget;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.draletro.simplequotewidget.data.QuoteContentProvider;

import java.util.ArrayList;

/**
 * In-memory copy of one QuoteMaster row. All loaders go through QuoteContentProvider and return
 * rows newest _id first.
 */
public final class Quote
{
    /**
     * Provider row key; findById appends this value to the content URI.
     */
    public int id;
    public String author;
    public String category;
    public String description;
    public String language;
    public String text;
    /**
     * Read with getInt from the recordid column, while findByRecordId matches it as a string
     * argument.
     */
    public int recordId;

    public static ArrayList<Quote> getAllQuotes(Context context)
    {
        return query(context, QuoteContentProvider.contentUri, null, null);
    }

    /**
     * Looks up by provider row id, appended to the content URI. Returns null when absent.
     */
    public static Quote findById(Context context, int id)
    {
        ArrayList<Quote> quotes = query(context, Uri.parse(QuoteContentProvider.contentUri + "/" + id), null, null);
        return quotes.isEmpty() ? null : quotes.get(0);
    }

    public static ArrayList<Quote> findByRecordId(Context context, String recordId)
    {
        // The record id is bound as a selection argument, not pasted into the SQL. Several rows
        // can match, so a list is returned.
        return query(context, QuoteContentProvider.contentUri, "recordid = ?", new String[] { recordId });
    }

    private static ArrayList<Quote> query(Context context, Uri uri, String selection, String[] selectionArgs)
    {
        ArrayList<Quote> quotes = new ArrayList<>();
        // The projection comes from WidgetDatabaseHelper.quoteColumns, so each column read below
        // must be part of that projection.
        Cursor cursor = context.getContentResolver().query(uri, WidgetDatabaseHelper.quoteColumns, selection, selectionArgs, "_id DESC");
        // A null cursor, or one with no rows, yields the empty list, so callers test isEmpty
        // rather than null.
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                Quote quote = new Quote();
                quote.id = cursor.getInt(cursor.getColumnIndex("_id"));
                quote.author = cursor.getString(cursor.getColumnIndex("author"));
                quote.category = cursor.getString(cursor.getColumnIndex("category"));
                quote.description = cursor.getString(cursor.getColumnIndex("description"));
                quote.language = cursor.getString(cursor.getColumnIndex("language"));
                quote.text = cursor.getString(cursor.getColumnIndex("quotetext"));
                quote.recordId = cursor.getInt(cursor.getColumnIndex("recordid"));
                quotes.add(quote);
            } while (cursor.moveToNext());
        }
        // Closed only after every row is copied; the returned objects hold no reference to the
        // cursor.
        if (cursor != null)
        {
            cursor.close();
        }
        return quotes;
    }
}
