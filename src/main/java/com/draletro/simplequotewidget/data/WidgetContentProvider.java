/*
 * Serves the WidgetMaster table of the same helper-built database through URIs ending in walls. It
 * follows the quote provider's layout, with code 100 for the whole table and 110 for
 * walls/<number>. Every write uses the writable database from the helper created in onCreate and
 * then calls notifyChange on the caller's URI. query registers that same URI on its cursor, so
 * observers see those writes. Unlike the quote provider, query has no raw-SQL path: unknown URIs
 * always throw.
 */
package com.draletro.simplequotewidget.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import app.widget.WidgetDatabaseHelper;

public class WidgetContentProvider extends ContentProvider {
    /**
     * Resolves incoming URIs for all methods; the numeric codes match those used by the quote
     * provider.
     */
    public static final UriMatcher uriMatcher;

    /**
     * Created in onCreate and reused by every call afterwards.
     */
    public WidgetDatabaseHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.draletro.simplequotewidget.data.WidgetContentProvider", "walls", 100);
        uriMatcher.addURI("com.draletro.simplequotewidget.data.WidgetContentProvider", "walls/#", 110);
    }

    /**
     * Callers insert against this URI and get back the same URI with the row id appended.
     */
    public static final Uri contentUri = Uri.parse("content://com.draletro.simplequotewidget.data.WidgetContentProvider/walls");

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int delete;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 100:
                // A null selection here removes all widget rows; the return value is the number of
                // rows deleted.
                delete = writableDatabase.delete("WidgetMaster", selection, selectionArgs);
                break;
            case 110:
                String lastPathSegment = uri.getLastPathSegment();
                // With no caller selection, the row id alone is the filter. Otherwise it is ANDed
                // after the caller's clause, e.g. walls/4 with "x=?" becomes "x=? and _id=4".
                if (TextUtils.isEmpty(selection)) {
                    delete = writableDatabase.delete("WidgetMaster", "_id=" + lastPathSegment, null);
                    break;
                } else {
                    delete = writableDatabase.delete("WidgetMaster", selection + " and _id=" + lastPathSegment, selectionArgs);
                    break;
                }
            default:
                throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
        }

        // Runs only after a delete succeeded, because unknown URIs throw first.
        getContext().getContentResolver().notifyChange(uri, null);
        return delete;
    }

    @Override
    public final String getType(Uri uri) {
        // Unknown URIs give null rather than an exception.
        int match = uriMatcher.match(uri);
        if (match == 100) {
            return "vnd.android.cursor.dir/mt-walls";
        }
        if (match != 110) {
            return null;
        }
        return "vnd.android.cursor.item/mt-wall";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        long insert;
        int match = uriMatcher.match(uri);
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        // Single-row URIs cannot be inserted into; they leave the id at 0 and end in the
        // SQLException below.
        if (match != 100) {
            insert = 0;
        } else {
            insert = writableDatabase.insert("WidgetMaster", null, contentValues);
        }
        // A -1 failure result from SQLiteDatabase.insert also fails this test.
        if (insert > 0) {
            Uri withAppendedId = ContentUris.withAppendedId(uri, insert);
            getContext().getContentResolver().notifyChange(uri, null);
            return withAppendedId;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public final boolean onCreate() {
        dbHelper = new WidgetDatabaseHelper(getContext());
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int match = uriMatcher.match(uri);
        if (match == 100) {
            queryBuilder.setTables("WidgetMaster");
        } else if (match == 110) {
            queryBuilder.setTables("WidgetMaster");
            // Restricts the query to the path id, combined with AND with any selection the caller
            // passes.
            queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
        } else {
            throw new IllegalArgumentException("Unknown URI");
        }
        // No grouping; sortOrder is used directly as the ORDER BY clause.
        Cursor query = queryBuilder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Lets this cursor observe the notifyChange calls made by delete, insert and update.
        query.setNotificationUri(getContext().getContentResolver(), uri);
        return query;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int i;
        if (match != 100) {
            if (match != 110) {
                throw new IllegalArgumentException("Unknown URI");
            }
            // Builds "_id=<id>", then adds " AND " plus the caller's selection when one is given.
            StringBuilder sb = new StringBuilder("_id=" + uri.getLastPathSegment());
            if (!TextUtils.isEmpty(selection)) {
                sb.append(" AND " + selection);
            }
            i = writableDatabase.update("WidgetMaster", contentValues, sb.toString(), selectionArgs);
        } else {
            i = writableDatabase.update("WidgetMaster", contentValues, selection, selectionArgs);
        }
        // Notifies even if the update matched no rows.
        getContext().getContentResolver().notifyChange(uri, null);
        return i;
    }
}
