/*
 * Routes clicks from list rows using a fixed mode and a target screen cast to the type that mode
 * expects, and reads the row's category or id from the clicked view's tag. Quote rows act in
 * place. Delete and edit change both the provider and the screen's in-memory list, then rebuild
 * the adapter and the title count. Adding to a widget is handed to a dialog listener along with
 * the widget ids.
 */
package listeners;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import app.dialogs.DismissClickListener;
import app.dialogs.WidgetSelectListener;
import app.widget.Quote;
import app.widget.WidgetListAdapter;
import app.widget.WidgetSettings;

import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.TextWidgetConfigureActivity;
import com.draletro.simplequotewidget.activities.CategoryListActivity;
import com.draletro.simplequotewidget.activities.QuoteListActivity;
import com.draletro.simplequotewidget.activities.WidgetListActivity;
import com.draletro.simplequotewidget.data.QuoteContentProvider;

import java.util.ArrayList;

/**
 * Click listener of the lists. mode 6: a category row (target CategoryListActivity), 8: a quote
 * row's icons (target QuoteListActivity), 9: a widget row (target WidgetListActivity), 10: no
 * action.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * Must be the activity type that the mode casts to; a mismatch throws ClassCastException on
     * click.
     */
    public final Object target;

    public ItemClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 6: {
                CategoryListActivity activity = (CategoryListActivity) target;
                // In this mode the tag is the category name, and it is passed on as the quote
                // list's filter.
                activity.startActivity(new Intent(activity, QuoteListActivity.class).putExtra("argCategory", (String) view.getTag()));
                return;
            }
            case 8:
                onQuoteIcon(view, (QuoteListActivity) target);
                return;
            case 9: {
                WidgetListActivity activity = (WidgetListActivity) target;
                // Here the tag is an int widget id, and the configure screen opens for that
                // widget.
                activity.startActivity(new Intent(activity, TextWidgetConfigureActivity.class).putExtra("appWidgetId", (int) view.getTag()));
                return;
            }
            default:
                // Mode 10, and any other value, ignores the click.
                return;
        }
    }

    /**
     * The three icons carry the same quote id tag and are told apart by view id.
     */
    private void onQuoteIcon(View view, final QuoteListActivity activity) {
        // Same URI form as Quote.findById, so the provider row and the list entry share one id.
        final int quoteId = (int) view.getTag();
        final Uri uri = Uri.parse(QuoteContentProvider.contentUri + "/" + quoteId);
        Quote found = null;
        // Linear scan of the screen's list; if the id occurs more than once, the last match wins.
        for (Quote q : activity.quotes) {
            if (q.id == quoteId) found = q;
        }
        final Quote quote = found;
        switch (view.getId()) {
            case R.id.icon_delete:
                // The provider row is deleted first. Then the same object is removed from the
                // list, so the count in the title drops by one.
                activity.getContentResolver().delete(uri, null, null);
                activity.quotes.remove(quote);
                showQuotes(activity);
                return;
            case R.id.icon_edit: {
                final EditText editText = new EditText(activity);
                editText.setText(quote.text);
                new AlertDialog.Builder(activity).setView(editText)
                        .setPositiveButton("OK", (dialog, which) -> {
                            // The edited text goes into the list object and into both quotetext
                            // and description, so the list and the stored row agree without a
                            // reload.
                            quote.text = editText.getText().toString();
                            ContentValues values = new ContentValues();
                            values.put("quotetext", quote.text);
                            values.put("description", quote.text);
                            activity.getContentResolver().update(uri, values, null, null);
                            showQuotes(activity);
                        })
                        .setNegativeButton("Cancel", new DismissClickListener(0)).show();
                return;
            }
            case R.id.icon_add_to_widget: {
                // Entries follow the order of ids, as WidgetSelectListener expects.
                int[] ids = QuoteListActivity.getAllWidgetIds(activity);
                ArrayList<String> entries = new ArrayList<>();
                for (int id : ids) {
                    // A widget with no settings row, or whose current quote is gone, still gets an
                    // entry with empty text. This keeps entries aligned with ids.
                    WidgetSettings ws = WidgetSettings.findByWidgetId(activity, id);
                    Quote current = ws != null ? Quote.findById(activity, ws.currentQuoteId) : null;
                    entries.add(id + ": " + (current != null ? current.text : ""));
                }
                Spinner spinner = new Spinner(activity);
                spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, entries));
                new AlertDialog.Builder(activity).setTitle("Add to widget").setView(spinner)
                        .setPositiveButton("OK", new WidgetSelectListener(activity, spinner, ids, quoteId))
                        .setNegativeButton("Cancel", new DismissClickListener(0)).show();
            }
        }
    }

    private void showQuotes(QuoteListActivity activity) {
        // Builds a fresh adapter over the updated list. The title becomes, for example, "life
        // (12)" from the category filter and the list size.
        activity.quoteRecycler.setAdapter(new WidgetListAdapter(activity.quotes, activity.quotes.size(), this, 1));
        activity.getSupportActionBar().setTitle(activity.filterCategory + " (" + activity.quotes.size() + ")");
    }
}
