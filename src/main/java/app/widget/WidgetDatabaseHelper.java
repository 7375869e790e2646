/*
 * Creates the SQLite database WidgetsDB with two tables: WidgetMaster, one row of display settings
 * per home-screen widget, and QuoteMaster, the stored quotes. The column arrays serve as query
 * projections; WidgetSettings reads each widgetColumns entry back from a cursor by name.
 */
package app.widget;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class WidgetDatabaseHelper extends SQLiteOpenHelper
{
    // constants for Database & Table information
    public static final String[] quoteColumns = {
        "_id", "quotetext", "description", "author", "language", "category", "stars", "flag", "recordid", "createdon"
    };

    public WidgetDatabaseHelper(Context context)
    {
        // Version 1 with no cursor factory; a higher version number makes SQLiteOpenHelper call
        // onUpgrade on an existing database.
        super(context, "WidgetsDB", null, 1);
    }

    /**
     * Projection for WidgetMaster, in a different order from the CREATE statement; order does not
     * matter because readers look columns up by name.
     */
    public static final String[] widgetColumns =
    {
        "_id",
        "widgetId",
        "description",
        "flag",
        "createdon",
        "imagePath",
        "albumName",
        "albumUrl",
        "imageName",
        "frame1Enabled",
        "frame1Radious",
        "frame1Color",
        "frame2Enabled",
        "frame2Radious",
        "frame2Color",
        "frame3Enabled",
        "frame3Radious",
        "frame3Color",
        "frame1Width",
        "frame2Width",
        "frame3Width",
        "textItself",
        "textColor",
        "shadowColor",
        "backColor",
        "fontIndex",
        "shadowX",
        "shadowY",
        "shadowRadious",
        "alignment",
        "gravity",
        "isShowAuthor",
        "isBackTransparent",
        "textsize",
        "actionOnClick",
        "isNoAction",
        "isShadowEnable",
        "isStrokeEnable",
        "currentQuoteId",
        "strokeColor"
    };

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Runs only when the database file does not yet exist, so editing these statements does
        // not alter databases already created.
        db.execSQL(
                "CREATE TABLE WidgetMaster(_id INTEGER PRIMARY KEY,albumName TEXT,widgetId INTEGER,imagePath TEXT,albumUrl TEXT,imageName TEXT,frame1Enabled INTEGER,frame1Radious INTEGER,frame1Color INTEGER,frame2Enabled INTEGER,frame2Radious INTEGER,frame2Color INTEGER,frame3Enabled INTEGER,frame3Radious INTEGER,frame1Width INTEGER,frame2Width INTEGER,frame3Width INTEGER,currentQuoteId INTEGER,frame3Color INTEGER,description TEXT,textColor INTEGER,shadowColor INTEGER,backColor INTEGER,fontIndex INTEGER,shadowX INTEGER,shadowY INTEGER,shadowRadious INTEGER,alignment INTEGER,gravity INTEGER,isShowAuthor INTEGER,isBackTransparent INTEGER,textsize INTEGER,actionOnClick TEXT,textItself TEXT,isNoAction INTEGER,isStrokeEnable INTEGER,isShadowEnable INTEGER,strokeColor INTEGER,createdon DATE,flag TEXT)"
        );
        db.execSQL(
                "CREATE TABLE QuoteMaster(_id INTEGER PRIMARY KEY,quotetext TEXT,author TEXT,category TEXT,description TEXT,language TEXT,stars INTEGER,recordid INTEGER,createdon DATE,flag INTEGER)"
        );
    }

    /**
     * Does nothing, so a higher version number alone leaves existing tables and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
