// Stand-in for recycler.RecyclerViewHolder, the project's name for androidx.recyclerview.widget.RecyclerView.ViewHolder (AndroidX RecyclerView), written for this project: only the members its code calls.
package recycler;

import android.view.View;

/** Holds one row's view. */
public class RecyclerViewHolder {

    public final View itemView;

    public RecyclerViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
