// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager), written for this project: only the members its code calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Shows one page of its adapter at a time; the listeners hear which page is selected. */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    public List<OnPageChangeListener> mOnPageChangeListeners; // The page listeners; null until the first is added.
    public boolean mPopulatePending; // Set while the pages wait to be made; cleared once they show.
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes all the adapter's pages and shows the first. */
    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        this.currentItem = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addView(adapter.instantiateItem(this, i));
        }
        mPopulatePending = false;
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, true, false, 0);
    }

    /**
     * Shows the page at item (clamped to the pages there are). The listeners hear onPageSelected
     * when the page changes, or always when always is true. There is no animation here.
     */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        mPopulatePending = false;
        showCurrent();
        if ((changed || always) && mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) mOnPageChangeListeners = new ArrayList<>();
        mOnPageChangeListeners.add(listener);
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentItem ? VISIBLE : GONE);
        }
    }
}
