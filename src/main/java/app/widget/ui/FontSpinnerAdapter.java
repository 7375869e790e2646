/*
 * Spinner adapter for the font list that styles every row as gray text in one asset font loaded
 * through TypefaceCache. The owning fragment supplies the context for that load each time a row is
 * drawn.
 */
package app.widget.ui;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class FontSpinnerAdapter extends ArrayAdapter {

    public final WidgetConfigFragment owner;

    public FontSpinnerAdapter(WidgetConfigFragment owner, AppCompatActivity context, String[] fontNames) {
        super(context, android.R.layout.simple_spinner_item, fontNames);
        this.owner = owner;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are built by the parent's getView, so they look the same as the closed
        // spinner item.
        TextView item = (TextView) super.getView(position, convertView, parent);
        // The same font file is applied to every row, whatever font name the row lists.
        item.setTypeface(TypefaceCache.loadTypeface(owner.getActivity(), "antonio_regular.ttf"));
        item.setTextColor(Color.GRAY);
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) super.getView(position, convertView, parent);
        item.setTypeface(TypefaceCache.loadTypeface(owner.getActivity(), "antonio_regular.ttf"));
        item.setTextColor(Color.GRAY);
        return item;
    }
}
