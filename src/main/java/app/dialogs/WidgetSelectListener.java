/*
 * Confirm handler for a dialog that sends one quote to a widget picked in a spinner. It maps the
 * spinner's selected position to an app-widget id and starts TextWidgetConfigureActivity with a
 * set-quote action, that widget id and the quote id as extras.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import com.draletro.simplequotewidget.TextWidgetConfigureActivity;
import com.draletro.simplequotewidget.activities.QuoteListActivity;

public final class WidgetSelectListener implements DialogInterface.OnClickListener
{
    public final QuoteListActivity activity;
    public final Spinner           spinner;
    /**
     * Runs parallel to the spinner's entries: position i selects widgetIds[i], so both must share
     * order and length.
     */
    public final int[]             widgetIds;
    public final int               quoteId;

    public WidgetSelectListener(QuoteListActivity activity, Spinner spinner, int[] widgetIds, int quoteId)
    {
        this.activity = activity;
        this.spinner = spinner;
        this.widgetIds = widgetIds;
        this.quoteId = quoteId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // An empty spinner has no selection (position -1), which would index outside widgetIds, so
        // the click does nothing.
        if (this.spinner.getAdapter().getCount() == 0)
            return;

        final int widgetId = this.widgetIds[this.spinner.getSelectedItemPosition()];

        Context context = this.activity;
        Intent intent = new Intent(context, TextWidgetConfigureActivity.class);
        intent.setAction("argActionSetQuote");
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra("currentQuoteId", this.quoteId);
        context.startActivity(intent);
    }
}
