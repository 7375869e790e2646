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
    public static final UriMatcher uriMatcher;

    public WidgetDatabaseHelper dbHelper;

    static {
        UriMatcher uriMatcher2 = new UriMatcher(-1);
        uriMatcher = uriMatcher2;
        uriMatcher2.addURI("com.draletro.simplequotewidget.data.WidgetContentProvider", "walls", 100);
        uriMatcher.addURI("com.draletro.simplequotewidget.data.WidgetContentProvider", "walls/#", 110);
    }

    public static final Uri contentUri = Uri.parse("content://com.draletro.simplequotewidget.data.WidgetContentProvider/walls");

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        int delete;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 100:
                delete = writableDatabase.delete("WidgetMaster", str, strArr);
                break;
            case 110:
                String lastPathSegment = uri.getLastPathSegment();
                if (TextUtils.isEmpty(str)) {
                    delete = writableDatabase.delete("WidgetMaster", "_id=" + lastPathSegment, (String[]) null);
                    break;
                } else {
                    delete = writableDatabase.delete("WidgetMaster", str + " and _id=" + lastPathSegment, strArr);
                    break;
                }
            default:
                throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return delete;
    }

    @Override
    public final String getType(Uri uri) {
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
        if (match != 100) {
            insert = 0;
        } else {
            insert = writableDatabase.insert("WidgetMaster", (String) null, contentValues);
        }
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
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
        int match = uriMatcher.match(uri);
        if (match == 100) {
            sQLiteQueryBuilder.setTables("WidgetMaster");
        } else if (match == 110) {
            sQLiteQueryBuilder.setTables("WidgetMaster");
            sQLiteQueryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
        } else {
            throw new IllegalArgumentException("Unknown URI");
        }
        Cursor query = sQLiteQueryBuilder.query(dbHelper.getReadableDatabase(), strArr, str, strArr2, (String) null, (String) null, str2);
        query.setNotificationUri(getContext().getContentResolver(), uri);
        return query;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        int match = uriMatcher.match(uri);
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int i;
        if (match != 100) {
            if (match != 110) {
                throw new IllegalArgumentException("Unknown URI");
            }
            StringBuilder sb = new StringBuilder("_id=" + uri.getLastPathSegment());
            if (!TextUtils.isEmpty(str)) {
                sb.append(" AND " + str);
            }
            i = writableDatabase.update("WidgetMaster", contentValues, sb.toString(), strArr);
        } else {
            i = writableDatabase.update("WidgetMaster", contentValues, str, strArr);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return i;
    }
}
