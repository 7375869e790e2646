// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView), written for this project: only the members its code calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list that shows every row of its adapter: one holder per item, created and bound
 * when the adapter or layout manager is set and again on notifyDataSetChanged. A grid layout
 * manager puts the rows side by side in lines of its span count.
 */
public class RecyclerView extends ScrollView {

    /** Makes and fills the rows of a RecyclerView; notifyDataSetChanged makes the list show them again. */
    public abstract static class Adapter {

        private final List<Runnable> observers = new ArrayList<>();

        public abstract int getItemCount();
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** Called when a row leaves the list. */
        public void onViewRecycled(ViewHolder holder) {
        }

        public final void notifyDataSetChanged() {
            new ArrayList<>(observers).forEach(Runnable::run);
        }

        public void registerAdapterDataObserver(Runnable observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(Runnable observer) {
            observers.remove(observer);
        }
    }

    /** Holds one row's view. */
    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** How the rows are placed. */
    public abstract static class LayoutManager {
        int orientation = LinearLayout.VERTICAL;
        int spanCount = 1;
    }

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final Runnable observer = this::populate;
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        clearRows();
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    /** Every row is laid out, so a fixed size changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** The holder showing the item at the position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    private void clearRows() {
        for (ViewHolder holder : holders) {
            adapter.onViewRecycled(holder);
        }
        holders.clear();
        rows.removeAllViews();
    }

    private void populate() {
        clearRows();
        if (adapter == null) return;
        int span = layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount);
        rows.setOrientation(layoutManager == null ? LinearLayout.VERTICAL : layoutManager.orientation);
        LinearLayout line = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            View item = holder.itemView;
            if (span == 1) {
                rows.addView(item);
                continue;
            }
            if (i % span == 0) {
                line = new LinearLayout(getContext());
                line.setWeightSum(span);
                rows.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams given = item.getLayoutParams();
            LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0,
                    given == null ? LayoutParams.WRAP_CONTENT : given.height, 1f);
            if (given instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) given;
                cell.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            line.addView(item, cell);
        }
    }
}
