// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX RecyclerView), written for this project: only the members its code calls.
package androidx.recyclerview.widget;

import android.content.Context;

/** Rows in a grid of spanCount columns. */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }
}
