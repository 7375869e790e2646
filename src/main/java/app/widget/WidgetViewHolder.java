/*
 * Holds a widget row's title and subtitle views and keeps the click handler instead of attaching
 * it; WidgetListAdapter attaches it to the row in onBindViewHolder after tagging the row with the
 * widget id.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import com.draletro.simplequotewidget.R;

import listeners.ItemClickHandler;

import androidx.recyclerview.widget.RecyclerView;

public final class WidgetViewHolder extends RecyclerView.ViewHolder
{
    public final View.OnClickListener clickListener;
    public final TextView titleView;
    public final TextView subtitleView;

    public WidgetViewHolder(View itemView, ItemClickHandler clickListener)
    {
        super(itemView);
        // Uses the same view ids that QuoteViewHolder uses for its author and text views.
        this.titleView = itemView.findViewById(R.id.widget_item_name_1);
        this.subtitleView = itemView.findViewById(R.id.widget_item_name);
        this.clickListener = clickListener;
    }
}
