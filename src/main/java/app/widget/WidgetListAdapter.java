/*
 * Backs one RecyclerView with one of three row kinds, fixed per adapter by viewType: plain
 * strings, Quote rows or WidgetSettings rows. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the item at a position to the matching type and fills the
 * holder, writing an identifier into a view tag that the shared click handler reads. The element
 * type of items must therefore agree with viewType, and the listener must be an ItemClickHandler
 * or null for the casts to succeed.
 */
package app.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.simplequotewidget.R;

import listeners.ItemClickHandler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class WidgetListAdapter extends RecyclerView.Adapter
{
    public final List items;
    /**
     * The row count comes from this value, not items.size(); a value larger than the list makes
     * binding the extra positions throw.
     */
    public final int itemCount;
    public final View.OnClickListener clickListener;
    // Which list this adapter backs: 0 text items, 1 quotes, anything else widgets
    public final int viewType;

    public WidgetListAdapter(ArrayList items, int count, View.OnClickListener clickListener, int viewType)
    {
        super();
        this.viewType = viewType;
        this.items = items;
        this.itemCount = count;
        this.clickListener = clickListener;
    }

    //region Overrides

    @Override
    public final int getItemCount()
    {
        // Every branch returns the same stored count.
        switch (viewType)
        {
            case 0:
                return itemCount;
            case 1:
                return itemCount;
            default:
                return itemCount;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Branches on the adapter-wide viewType rather than a per-position type, so all rows in
        // one list share one layout.
        switch (viewType)
        {
            case 0:
                TextItemViewHolder textHolder = (TextItemViewHolder) holder;
                ArrayList<String> itemList = (ArrayList<String>) items;
                String itemText = itemList.get(position);
                textHolder.textView.setText(itemText);
                // The text itself is the tag, so the click handler gets the string without going
                // back to the list.
                textHolder.rootView.setTag(itemText);
                break;
            case 1:
                QuoteViewHolder quoteHolder = (QuoteViewHolder) holder;
                Quote quote = (Quote) items.get(position);
                quoteHolder.primaryText.setText(quote.author);
                quoteHolder.secondaryText.setText(quote.text);
                // All three icons carry the same quote id, so whichever icon is tapped the handler
                // can find the quote.
                quoteHolder.deleteIcon.setTag(quote.id);
                quoteHolder.addToWidgetIcon.setTag(quote.id);
                quoteHolder.editIcon.setTag(quote.id);
                break;
            default:
                WidgetViewHolder widgetHolder = (WidgetViewHolder) holder;
                WidgetSettings widgetSettings = (WidgetSettings) items.get(position);
                widgetHolder.titleView.setText("Widget: " + widgetSettings.widgetId);
                int quoteId = widgetSettings.currentQuoteId;
                TextView subtitleView = widgetHolder.subtitleView;
                // Looks up the widget's current quote on every bind; when no quote has that id the
                // subtitle is left blank.
                Quote currentQuote = Quote.findById(subtitleView.getContext(), quoteId);
                subtitleView.setText(currentQuote != null ? currentQuote.text : "");
                View itemView = widgetHolder.itemView;
                itemView.setTag(widgetSettings.widgetId);
                // WidgetViewHolder keeps the listener without attaching it, so it is attached here
                // together with the widget id tag.
                itemView.setOnClickListener(widgetHolder.clickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Ignores the viewType parameter in favour of the field, matching onBindViewHolder.
        switch (this.viewType)
        {
            case 0:
                LayoutInflater textInflater = LayoutInflater.from(parent.getContext());
                View textView = textInflater.inflate(R.layout.item_text, parent, false);
                // A listener that is not an ItemClickHandler fails this cast with
                // ClassCastException.
                ItemClickHandler clickListener = (ItemClickHandler) this.clickListener;
                if (clickListener != null) {
                    textView.setOnClickListener(new ItemClickHandler(10, this));
                }
                return new TextItemViewHolder(textView, clickListener);
            case 1:
                LayoutInflater quoteInflater = LayoutInflater.from(parent.getContext());
                View quoteView = quoteInflater.inflate(R.layout.item_quote, parent, false);
                return new QuoteViewHolder(quoteView, (ItemClickHandler) this.clickListener);
            default:
                LayoutInflater widgetInflater = LayoutInflater.from(parent.getContext());
                View widgetView = widgetInflater.inflate(R.layout.item_widget, parent, false);
                return new WidgetViewHolder(widgetView, (ItemClickHandler) this.clickListener);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder)
    {
    }

    //endregion
}
