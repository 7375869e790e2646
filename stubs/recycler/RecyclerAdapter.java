// Stand-in for recycler.RecyclerAdapter, the project's name for androidx.recyclerview.widget.RecyclerView.Adapter (AndroidX RecyclerView), written for this project: only the members its code calls.
package recycler;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Makes and fills the rows of a RecyclerView; notifyDataSetChanged makes the list show them again. */
public abstract class RecyclerAdapter {

    private final List<Runnable> observers = new ArrayList<>();

    public abstract int getItemCount();
    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);

    /** Called when a row leaves the list. */
    public void onViewRecycled(RecyclerViewHolder holder) {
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
