/*
 * Holds one plain-text row whose whole view is clickable through the given handler;
 * WidgetListAdapter stores the row's text as that view's tag for the handler to read.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import com.draletro.simplequotewidget.R;

import listeners.ItemClickHandler;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder
{
    public final View rootView;
    public final TextView textView;

    public TextItemViewHolder(View itemView, ItemClickHandler clickListener)
    {
        super(itemView);
        this.textView = itemView.findViewById(R.id.widget_item_name);
        this.rootView = itemView;
        itemView.setOnClickListener(clickListener);
    }
}
