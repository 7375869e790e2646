/*
 * Robolectric tests for the quote side of the app: the import service that fills the quote store,
 * the category and quote list screens, the delete, edit and add-to-widget actions on a quote row,
 * and the two content providers. The helpers build on each other. importQuotes runs one import
 * synchronously. list runs an update import before it opens the quote list, so every list test
 * sees the full imported set. click and press drive a row's dialog and then drain the main looper.
 * The counts asserted here (24 quotes, 3 in love, 8 categories, 17 authors) come from the imported
 * data. The zero stored check time asserted at the start of one test assumes a fresh application
 * for each test.
 */
package com.draletro.simplequotewidget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.simplequotewidget.activities.*;
import com.draletro.simplequotewidget.data.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

import app.widget.*;

@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {
    /**
     * Row view that holds a row's main text: the category name in the category list and the quote
     * text in the quote list. The author sits in widget_item_name_1.
     */
    private static final int TEXT = R.id.widget_item_name;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Calls the service's import directly on the test thread with the service as its own context,
     * so no onStartCommand runs and there is no thread to wait for. The action decides whether
     * anything is imported.
     */
    private void importQuotes(String action) {
        Intent intent = new Intent(app, ImportQuoteService.class).setAction(action);
        ImportQuoteService service = Robolectric.buildService(ImportQuoteService.class, intent).create().get();
        service.importQuotes(service, intent);
    }

    /**
     * A null category leaves argCategory unset, which the screen titles "ALL" rather than echoing
     * a word. setup() takes the activity through resume, so the recycler has bound rows when this
     * returns.
     */
    private QuoteListActivity list(String category) {
        importQuotes("QUOTEUPDATE");
        Intent intent = new Intent(app, QuoteListActivity.class);
        if (category != null) intent.putExtra("argCategory", category);
        return Robolectric.buildActivity(QuoteListActivity.class, intent).setup().get();
    }

    /**
     * Collects rows from position 0 until the first position with no bound holder. Only laid-out
     * rows count, so a three-row list gives three strings and an empty list gives an empty list.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.findViewHolderForAdapterPosition(i) != null; i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Looks in the first row only. The row icons carry the quote's id as their tag, which the
     * tests read back as an int.
     */
    private static View icon(QuoteListActivity a, int id) {
        return a.quoteRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /**
     * Returns the newest dialog Robolectric has seen. If the click opens none, this is whatever
     * dialog was shown before it, or null.
     */
    private static AlertDialog click(View view) {
        view.performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets work that the button handler posted to the main thread run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importStartedByHomeScreenAddsEveryQuoteOnce() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Opening the home screen must have started the import service. Its intent, with the
        // action the screen chose, is replayed below.
        Intent started = shadowOf(app).getNextStartedService();
        // Taken before the import starts, so the stored check time must fall between this and the
        // assert's own clock reading.
        long before = System.currentTimeMillis();
        var service = Robolectric.buildService(ImportQuoteService.class, started).create().startCommand(0, 1).get();
        // The import runs on its own thread, and the service stops itself when it ends.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(100);
        // Fails if the service has not stopped itself within the 200 × 100 ms = 20 s window.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(24, Quote.getAllQuotes(app).size());
        Quote q = Quote.findByRecordId(app, "1001").get(0);
        // Record 1001 maps its author, category and text fields in that order, and its description
        // copies the text.
        assertEquals("Seneca|life|While we are postponing, life speeds by.", q.author + "|" + q.category + "|" + q.text);
        assertEquals(q.text, q.description);
        long checked = mainApp.preferences.getLong("lastcheckquotes", 0L);
        assertTrue(checked >= before && checked <= System.currentTimeMillis());
        // A second import with the same action must leave the count at 24, so a repeated run never
        // duplicates quotes.
        importQuotes(started.getAction());
        assertEquals(24, Quote.getAllQuotes(app).size());
    }

    @Test
    public void importNeedsQuoteUpdateAndWaitsOutARecentCheck() {
        // Only QUOTEUPDATE triggers an import. This action stores no quotes and leaves the check
        // time at its default of 0.
        importQuotes("QUOTENOTIFICTION");
        assertEquals(0, Quote.getAllQuotes(app).size());
        assertEquals(0L, mainApp.preferences.getLong("lastcheckquotes", 0L));
        // A check one hour old (3,600,000 ms) counts as recent, so the update import is skipped
        // and the stored time is not rewritten.
        long recent = System.currentTimeMillis() - 3600000L;
        // commit() writes synchronously, so the import below reads the new value.
        mainApp.preferences.edit().putLong("lastcheckquotes", recent).commit();
        importQuotes("QUOTEUPDATE");
        assertEquals(0, Quote.getAllQuotes(app).size());
        assertEquals(recent, mainApp.preferences.getLong("lastcheckquotes", 0L));
    }

    @Test
    public void categoriesOpenTheirQuotesAndCloseFinishes() {
        CategoryListActivity a = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        // The list shows the category array exactly, in resource order.
        assertEquals(Arrays.asList(a.getResources().getStringArray(R.array.quotecategories)), texts(a.categoryRecycler, TEXT));
        // Position 2 is the third category, which must open the quote list with argCategory
        // "Love".
        a.categoryRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuoteListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Love", next.getStringExtra("argCategory"));
        a.findViewById(R.id.img_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void quoteListShowsTheChosenCategory() {
        QuoteListActivity a = list("Love");
        List<String> authors = new ArrayList<>(), texts = new ArrayList<>();
        for (Quote q : Quote.getAllQuotes(app)) {
            // Stored categories are lowercase, while the screen was opened with "Love", so the
            // list matches the category without regard to that case difference.
            if (q.category.equals("love")) { authors.add(q.author); texts.add(q.text); }
        }
        assertEquals(3, texts.size());
        // Rows keep the store's order, with the quote text in the main view and the author in the
        // second.
        assertEquals(texts, texts(a.quoteRecycler, TEXT));
        assertEquals(authors, texts(a.quoteRecycler, R.id.widget_item_name_1));
        // The title is the argument as given, followed by the row count in brackets.
        assertEquals("Love (3)", a.getActionBar().getTitle());
    }

    @Test
    public void quoteListAllOrNoExtraShowsEverythingAndUnknownShowsNothing() {
        // "All" and a missing extra both list all 24 quotes, but only the missing extra gives the
        // upper-case title.
        assertEquals("All (24)", list("All").getActionBar().getTitle());
        assertEquals("ALL (24)", list(null).getActionBar().getTitle());
        // A category with no quotes still opens, with a zero count and no rows.
        QuoteListActivity none = list("Nope");
        assertEquals("Nope (0)", none.getActionBar().getTitle());
        assertEquals(0, texts(none.quoteRecycler, TEXT).size());
    }

    @Test
    public void deleteIconRemovesTheQuote() {
        QuoteListActivity a = list("Love");
        // The delete icon's tag is the id of the first row's quote, read before the row goes away.
        int id = (int) icon(a, R.id.icon_delete).getTag();
        String text = Quote.findById(a, id).text;
        icon(a, R.id.icon_delete).performClick();
        assertNull(Quote.findById(a, id));
        // One click both deletes from the store and refreshes the list and title, from 3 rows to
        // 2.
        assertEquals(23, Quote.getAllQuotes(a).size());
        List<String> shown = texts(a.quoteRecycler, TEXT);
        assertEquals(2, shown.size());
        assertFalse(shown.contains(text));
        assertEquals("Love (2)", a.getActionBar().getTitle());
    }

    @Test
    public void editIconChangesTheQuoteText() {
        QuoteListActivity a = list("Love");
        int id = (int) icon(a, R.id.icon_edit).getTag();
        AlertDialog dialog = click(icon(a, R.id.icon_edit));
        // The edit dialog's only view is an EditText prefilled with the stored text.
        EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals(Quote.findById(a, id).text, edit.getText().toString());
        edit.setText("Less is more.");
        // The positive button saves the new text and rebinds row 0.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Less is more.", Quote.findById(a, id).text);
        assertEquals("Less is more.", texts(a.quoteRecycler, TEXT).get(0));
    }

    @Test
    public void addToWidgetSetsThePickedWidgetsQuote() {
        QuoteListActivity a = list("Love");
        AppWidgetManager manager = AppWidgetManager.getInstance(a);
        // Two widgets are created, but only the quote widget gets a settings row (inserted below).
        // The small one has none.
        int widgetId = shadowOf(manager).createWidget(QuoteWidget.class, R.layout.quote_appwidget);
        int smallId = shadowOf(manager).createWidget(SmallTextWidget.class, R.layout.text_widget);
        // Index 23 is the last stored quote. Its text must appear next to the widget id in the
        // spinner.
        Quote shown = Quote.getAllQuotes(a).get(23);
        ContentValues values = new ContentValues();
        values.put("widgetId", widgetId);
        values.put("currentQuoteId", shown.id);
        a.getContentResolver().insert(WidgetContentProvider.contentUri, values);
        int quoteId = (int) icon(a, R.id.icon_add_to_widget).getTag();
        AlertDialog dialog = click(icon(a, R.id.icon_add_to_widget));
        Spinner spinner = (Spinner) shadowOf(dialog).getView();
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals(widgetId + ": " + shown.text, spinner.getAdapter().getItem(0));
        // A widget with no settings row is still listed, as its id followed by ": " and no text.
        assertEquals(smallId + ": ", spinner.getAdapter().getItem(1));
        // With the default first entry selected, the positive button hands off to the configure
        // screen instead of writing the row itself.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TextWidgetConfigureActivity.class.getName() + " argActionSetQuote " + widgetId + " " + quoteId, next.getComponent().getClassName()
                + " " + next.getAction() + " " + next.getIntExtra("appWidgetId", 0) + " " + next.getIntExtra("currentQuoteId", 0));
        // Running the configure screen with argActionSetQuote stores the chosen quote on the
        // widget's row.
        Robolectric.buildActivity(TextWidgetConfigureActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(quoteId, WidgetSettings.findByWidgetId(a, widgetId).currentQuoteId);
    }

    @Test
    public void addToWidgetWithoutWidgetsDoesNothingAndCancelCloses() {
        QuoteListActivity a = list("Love");
        AlertDialog dialog = click(icon(a, R.id.icon_add_to_widget));
        // With no widgets the spinner is empty, and the positive button then starts nothing.
        assertEquals(0, ((Spinner) shadowOf(dialog).getView()).getAdapter().getCount());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        dialog = click(icon(a, R.id.icon_add_to_widget));
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        // The negative button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void providersInsertQueryUpdateDeleteAndRefuseUnknownUris() {
        ContentResolver r = app.getContentResolver();
        // Both providers share the same URI scheme: the base URI means all rows and an appended id
        // means one row.
        for (Uri base : new Uri[] {QuoteContentProvider.contentUri, WidgetContentProvider.contentUri}) {
            ContentValues v = new ContentValues();
            v.put("description", "a");
            Uri one = r.insert(base, v);
            v.put("description", "b");
            r.insert(base, v);
            assertEquals(2, count(r.query(base, null, null, null, null)));
            assertEquals(1, count(r.query(one, null, null, null, null)));
            v.put("description", "c");
            assertEquals(1, r.update(one, v, null, null));
            assertEquals(2, r.update(base, v, null, null));
            // After both updates every row holds "c", so an item URI combined with a selection
            // deletes just that row, leaving one for the base delete.
            assertEquals(1, r.delete(one, "description = ?", new String[] {"c"}));
            assertEquals(1, r.delete(base, null, null));

            // A path two segments deep matches neither pattern. Query, update and delete reject it
            // with IllegalArgumentException.
            Uri unknown = Uri.withAppendedPath(base, "x/y");
            assertThrows(IllegalArgumentException.class, () -> r.query(unknown, null, null, null, null));
            assertThrows(IllegalArgumentException.class, () -> r.update(unknown, v, null, null));
            assertThrows(IllegalArgumentException.class, () -> r.delete(unknown, null, null));
            // Insert accepts only the base URI. An item URI fails with SQLException.
            assertThrows(SQLException.class, () -> r.insert(one, v));
        }
        importQuotes("QUOTEUPDATE");
        Uri quotes = QuoteContentProvider.contentUri;
        // The selection is the whole statement for the distinct lookups.
        assertEquals(8, count(r.query(quotes, null, "SELECT DISTINCT category FROM QuoteMaster", null, "DISTINCT_CATEGORY")));
        // The lookup mode is chosen by the sort-order argument, here spelled in lower case, and
        // yields 17 distinct authors.
        assertEquals(17, count(r.query(quotes, null, "SELECT DISTINCT author FROM QuoteMaster", null, "distinct_author")));
    }

    private static int count(Cursor cursor) {
        // The count is read before closing so each query's cursor is released.
        int n = cursor.getCount();
        cursor.close();
        return n;
    }
}
