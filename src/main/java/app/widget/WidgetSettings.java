/*
 * In-memory copy of one WidgetMaster row holding a home-screen widget's display settings, read and
 * written through WidgetContentProvider. findByUri loads the row addressed by an item URI built
 * from an id, findByWidgetId loads the row whose widgetId column matches, and updateValues sends a
 * ContentValues set to the row addressed by an item URI. Both finders copy every column into a new
 * object field by field and return null when no row comes back. The no-argument constructor gives
 * an unloaded object marked by -1 ids.
 */
package app.widget;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.draletro.simplequotewidget.data.WidgetContentProvider;

import androidx.appcompat.app.AppCompatActivity;

public final class WidgetSettings
{
    /**
     * Value of the _id column of the row this object was read from; -1 until loaded.
     */
    public int rowId;
    /**
     * Read as a long from the DATE-typed createdon column; SQLite keeps whatever value the
     * inserting code stored there.
     */
    public long createdOn;
    /**
     * _id of a QuoteMaster row shown by the widget; WidgetListAdapter resolves it with
     * Quote.findById and shows an empty subtitle when nothing matches.
     */
    public int currentQuoteId;
    public String textItself;
    public String flag;
    public String description;
    public String albumName;
    public String actionOnClick;
    /**
     * The three frame groups share one pattern, each with an enabled value, radius, colour and
     * width, each stored in an INTEGER column of the same name.
     */
    public int frame1Radious;
    public int frame1Color;
    public int frame1Enabled;
    public int frame2Radious;
    public int frame2Color;
    public int frame2Enabled;
    public int frame3Radious;
    public int frame3Color;
    public int frame3Enabled;
    public int frame1Width;
    public int frame2Width;
    public int frame3Width;
    public int textColor;
    public int shadowColor;
    public int gravity;
    public int backColor;
    public int fontIndex;
    public int shadowX;
    public int shadowY;
    public int shadowRadious;
    public int alignment;
    /**
     * -1 in a fresh object; findByWidgetId matches rows on this column.
     */
    public int widgetId;
    /**
     * The is... settings are kept as ints exactly as stored in INTEGER columns, not as booleans.
     */
    public int isBackTransparent;
    public int textsize;
    public int isNoAction;
    public int isShadowEnable;
    public int isStrokeEnable;
    public int strokeColor;
    public String imageName;
    public String imagePath;
    public int isShowAuthor;

    /**
     * Defaults mark an unloaded object: both ids -1 and empty description and flag strings; every
     * other field keeps Java's zero or null.
     */
    public WidgetSettings()
    {
        this.rowId = -1;
        this.description = "";
        this.flag = "";
        this.widgetId = -1;
    }

    /**
     * Returns null when the provider gives no cursor or no rows; otherwise only the first row is
     * read. The activity is used only for its content resolver.
     */
    public static WidgetSettings findByUri(int id, AppCompatActivity activity)
    {
        WidgetSettings widgetMaster = null;
        String[] allColumns = WidgetDatabaseHelper.widgetColumns;
        // Item URI of the form contentUri/id, e.g. id 5 yields the content URI followed by /5;
        // which row that selects is decided by WidgetContentProvider.
        Uri queryUri = Uri.parse(WidgetContentProvider.contentUri + "/" + id);

        ContentResolver contentResolver = activity.getContentResolver();
        Cursor cursor = contentResolver.query(queryUri, allColumns, null, null, null);

        // The null check covers a provider that returns no cursor; an empty cursor also leads to a
        // null result.
        if (cursor != null && cursor.getCount() > 0)
        {
            // If several rows come back, only the first is used.
            cursor.moveToFirst();
            widgetMaster = new WidgetSettings();
            // getColumnIndex returns -1 for a column absent from the projection, which makes the
            // read throw, so every name read here must be in widgetColumns.
            widgetMaster.rowId = cursor.getInt(cursor.getColumnIndex("_id"));
            widgetMaster.createdOn = cursor.getLong(cursor.getColumnIndex("createdon"));
            widgetMaster.widgetId = cursor.getInt(cursor.getColumnIndex("widgetId"));
            widgetMaster.description = cursor.getString(cursor.getColumnIndex("description"));
            widgetMaster.flag = cursor.getString(cursor.getColumnIndex("flag"));
            widgetMaster.albumName = cursor.getString(cursor.getColumnIndex("albumName"));
            widgetMaster.frame1Radious = cursor.getInt(cursor.getColumnIndex("frame1Radious"));
            widgetMaster.frame1Color = cursor.getInt(cursor.getColumnIndex("frame1Color"));
            widgetMaster.frame1Enabled = cursor.getInt(cursor.getColumnIndex("frame1Enabled"));
            widgetMaster.currentQuoteId = cursor.getInt(cursor.getColumnIndex("currentQuoteId"));
            widgetMaster.frame2Radious = cursor.getInt(cursor.getColumnIndex("frame2Radious"));
            widgetMaster.frame2Color = cursor.getInt(cursor.getColumnIndex("frame2Color"));
            widgetMaster.frame2Enabled = cursor.getInt(cursor.getColumnIndex("frame2Enabled"));
            widgetMaster.frame3Radious = cursor.getInt(cursor.getColumnIndex("frame3Radious"));
            widgetMaster.frame3Color = cursor.getInt(cursor.getColumnIndex("frame3Color"));
            widgetMaster.frame3Enabled = cursor.getInt(cursor.getColumnIndex("frame3Enabled"));
            widgetMaster.frame1Width = cursor.getInt(cursor.getColumnIndex("frame1Width"));
            widgetMaster.frame2Width = cursor.getInt(cursor.getColumnIndex("frame2Width"));
            widgetMaster.frame3Width = cursor.getInt(cursor.getColumnIndex("frame3Width"));
            widgetMaster.imageName = cursor.getString(cursor.getColumnIndex("imageName"));
            widgetMaster.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
            cursor.getString(cursor.getColumnIndex("albumUrl"));
            widgetMaster.actionOnClick = cursor.getString(cursor.getColumnIndex("actionOnClick"));
            widgetMaster.shadowRadious = cursor.getInt(cursor.getColumnIndex("shadowRadious"));
            widgetMaster.alignment = cursor.getInt(cursor.getColumnIndex("alignment"));
            widgetMaster.backColor = cursor.getInt(cursor.getColumnIndex("backColor"));
            widgetMaster.textColor = cursor.getInt(cursor.getColumnIndex("textColor"));
            widgetMaster.fontIndex = cursor.getInt(cursor.getColumnIndex("fontIndex"));
            widgetMaster.gravity = cursor.getInt(cursor.getColumnIndex("gravity"));
            widgetMaster.isBackTransparent = cursor.getInt(cursor.getColumnIndex("isBackTransparent"));
            widgetMaster.isShowAuthor = cursor.getInt(cursor.getColumnIndex("isShowAuthor"));
            widgetMaster.isNoAction = cursor.getInt(cursor.getColumnIndex("isNoAction"));
            widgetMaster.textItself = cursor.getString(cursor.getColumnIndex("textItself"));
            widgetMaster.shadowColor = cursor.getInt(cursor.getColumnIndex("shadowColor"));
            widgetMaster.shadowX = cursor.getInt(cursor.getColumnIndex("shadowX"));
            widgetMaster.shadowY = cursor.getInt(cursor.getColumnIndex("shadowY"));
            widgetMaster.textsize = cursor.getInt(cursor.getColumnIndex("textsize"));
            widgetMaster.isShadowEnable = cursor.getInt(cursor.getColumnIndex("isShadowEnable"));
            widgetMaster.isStrokeEnable = cursor.getInt(cursor.getColumnIndex("isStrokeEnable"));
            widgetMaster.strokeColor = cursor.getInt(cursor.getColumnIndex("strokeColor"));
        }
        // Closed whether or not a row was copied, releasing the cursor before returning.
        if (cursor != null)
        {
            cursor.close();
        }

        return widgetMaster;
    }

    /**
     * Sends values to the row addressed by contentUri/id; only the columns present in values are
     * passed, and the row count returned by update is discarded.
     */
    public static void updateValues(ContentValues values, int id, Context context)
    {
        Uri queryUri = Uri.parse(WidgetContentProvider.contentUri + "/" + id);
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.update(queryUri, values, null, null);
    }

    /**
     * Queries the collection URI filtered by widgetId; if several rows share one widgetId only the
     * first returned is used, and null means no row matched.
     */
    public static WidgetSettings findByWidgetId(Context context, int widgetId)
    {
        WidgetSettings widgetMaster = null;
        String[] allColumns = WidgetDatabaseHelper.widgetColumns;
        // The id is bound as a selection argument rather than concatenated into the clause, so the
        // provider receives it as a parameter.
        String whereClause = "widgetId = ? ";
        String[] selectionArgs = new String[] { String.valueOf(widgetId) };
        Uri queryUri = WidgetContentProvider.contentUri;

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(queryUri, allColumns, whereClause, selectionArgs, null);

        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            widgetMaster = new WidgetSettings();
            // Same column-by-column copy as findByUri; a column added to one finder must also be
            // added to the other and to widgetColumns.
            widgetMaster.rowId = cursor.getInt(cursor.getColumnIndex("_id"));
            widgetMaster.createdOn = cursor.getLong(cursor.getColumnIndex("createdon"));
            widgetMaster.widgetId = cursor.getInt(cursor.getColumnIndex("widgetId"));
            widgetMaster.description = cursor.getString(cursor.getColumnIndex("description"));
            widgetMaster.flag = cursor.getString(cursor.getColumnIndex("flag"));
            widgetMaster.albumName = cursor.getString(cursor.getColumnIndex("albumName"));
            widgetMaster.frame1Radious = cursor.getInt(cursor.getColumnIndex("frame1Radious"));
            widgetMaster.frame1Color = cursor.getInt(cursor.getColumnIndex("frame1Color"));
            widgetMaster.frame1Enabled = cursor.getInt(cursor.getColumnIndex("frame1Enabled"));
            widgetMaster.currentQuoteId = cursor.getInt(cursor.getColumnIndex("currentQuoteId"));
            widgetMaster.frame2Radious = cursor.getInt(cursor.getColumnIndex("frame2Radious"));
            widgetMaster.frame2Color = cursor.getInt(cursor.getColumnIndex("frame2Color"));
            widgetMaster.frame2Enabled = cursor.getInt(cursor.getColumnIndex("frame2Enabled"));
            widgetMaster.frame3Radious = cursor.getInt(cursor.getColumnIndex("frame3Radious"));
            widgetMaster.frame3Color = cursor.getInt(cursor.getColumnIndex("frame3Color"));
            widgetMaster.frame3Enabled = cursor.getInt(cursor.getColumnIndex("frame3Enabled"));
            widgetMaster.frame1Width = cursor.getInt(cursor.getColumnIndex("frame1Width"));
            widgetMaster.frame2Width = cursor.getInt(cursor.getColumnIndex("frame2Width"));
            widgetMaster.frame3Width = cursor.getInt(cursor.getColumnIndex("frame3Width"));
            widgetMaster.imageName = cursor.getString(cursor.getColumnIndex("imageName"));
            widgetMaster.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
            cursor.getString(cursor.getColumnIndex("albumUrl"));
            widgetMaster.actionOnClick = cursor.getString(cursor.getColumnIndex("actionOnClick"));
            widgetMaster.shadowRadious = cursor.getInt(cursor.getColumnIndex("shadowRadious"));
            widgetMaster.alignment = cursor.getInt(cursor.getColumnIndex("alignment"));
            widgetMaster.backColor = cursor.getInt(cursor.getColumnIndex("backColor"));
            widgetMaster.textColor = cursor.getInt(cursor.getColumnIndex("textColor"));
            widgetMaster.fontIndex = cursor.getInt(cursor.getColumnIndex("fontIndex"));
            widgetMaster.gravity = cursor.getInt(cursor.getColumnIndex("gravity"));
            widgetMaster.isBackTransparent = cursor.getInt(cursor.getColumnIndex("isBackTransparent"));
            widgetMaster.isShowAuthor = cursor.getInt(cursor.getColumnIndex("isShowAuthor"));
            widgetMaster.isNoAction = cursor.getInt(cursor.getColumnIndex("isNoAction"));
            widgetMaster.textItself = cursor.getString(cursor.getColumnIndex("textItself"));
            widgetMaster.shadowColor = cursor.getInt(cursor.getColumnIndex("shadowColor"));
            widgetMaster.shadowX = cursor.getInt(cursor.getColumnIndex("shadowX"));
            widgetMaster.shadowY = cursor.getInt(cursor.getColumnIndex("shadowY"));
            widgetMaster.textsize = cursor.getInt(cursor.getColumnIndex("textsize"));
            widgetMaster.isShadowEnable = cursor.getInt(cursor.getColumnIndex("isShadowEnable"));
            widgetMaster.isStrokeEnable = cursor.getInt(cursor.getColumnIndex("isStrokeEnable"));
            widgetMaster.strokeColor = cursor.getInt(cursor.getColumnIndex("strokeColor"));
        }
        
        // Closed on both the found and not-found paths before returning.
        if (cursor != null)
        {
            cursor.close();
        }

        return widgetMaster;
    }

}
