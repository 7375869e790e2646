/*
 * Caches the views of one quote row and wires the delete, edit and add-to-widget icons to one
 * shared click handler. WidgetListAdapter tags each icon with the quote id, so the handler can
 * read the quote from the clicked view's tag.
 */
package app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.simplequotewidget.R;

import listeners.ItemClickHandler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a quote row: title, text, and delete, edit and add-to-widget icons.
 */
public final class QuoteViewHolder extends RecyclerView.ViewHolder
{
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView deleteIcon;
    public final ImageView addToWidgetIcon;
    public final ImageView editIcon;

    public QuoteViewHolder(View itemView, ItemClickHandler clickListener)
    {
        super(itemView);
        this.primaryText = itemView.findViewById(R.id.widget_item_name_1);
        this.secondaryText = itemView.findViewById(R.id.widget_item_name);
        this.deleteIcon = itemView.findViewById(R.id.icon_delete);
        this.editIcon = itemView.findViewById(R.id.icon_edit);
        this.addToWidgetIcon = itemView.findViewById(R.id.icon_add_to_widget);
        
        // The row view itself gets no listener; only the three icons respond to taps.
        this.deleteIcon.setOnClickListener(clickListener);
        this.editIcon.setOnClickListener(clickListener);
        this.addToWidgetIcon.setOnClickListener(clickListener);
    }
}
