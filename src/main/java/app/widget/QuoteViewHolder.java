package app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.simplequotewidget.R;

import listeners.ItemClickHandler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a quote row: title, text, and delete, edit and add-to-widget icons, held as
 * firstIcon, secondIcon and thirdIcon.
 */
public final class QuoteViewHolder extends RecyclerView.ViewHolder
{
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView firstIcon;
    public final ImageView thirdIcon;
    public final ImageView secondIcon;

    public QuoteViewHolder(View itemView, ItemClickHandler clickListener)
    {
        super(itemView);
        this.primaryText = itemView.findViewById(R.id.widget_item_name_1);
        this.secondaryText = itemView.findViewById(R.id.widget_item_name);
        this.firstIcon = itemView.findViewById(R.id.icon_delete);
        this.secondIcon = itemView.findViewById(R.id.icon_edit);
        this.thirdIcon = itemView.findViewById(R.id.icon_add_to_widget);
        
        // The three icons share one listener and carry the same quote id tag, so the listener must
        // tell them apart by view id.
        this.firstIcon.setOnClickListener(clickListener);
        this.secondIcon.setOnClickListener(clickListener);
        this.thirdIcon.setOnClickListener(clickListener);
    }
}
