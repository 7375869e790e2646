// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX RecyclerView), written for this project: only the members its code calls.
package androidx.recyclerview.widget;

/** Rows in a grid of two columns. */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager() {
        super(VERTICAL);
        this.spanCount = 2;
    }
}
