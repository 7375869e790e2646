// Stand-in for com.google.android.material.tabs.TabLayout (Material Components), written for this project: only the members its code calls.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs, one per page of a ViewPager, with one selected. Clicking a tab selects it;
 * selecting a tab tells the listener and shows its page, and a page shown tells its tab.
 */
public class TabLayout extends LinearLayout {

    /** Selects the tab of the page the pager shows (only when it is not already selected). */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tabLayout.getSelectedTabPosition() != position) {
                tab.select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }

    /** One tab: its position, its text and its view. */
    public class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, CharSequence text) {
            this.position = position;
            this.view = new TextView(getContext());
            int pad = Math.round(12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            view.setAllCaps(true);
            view.setOnClickListener(v -> select());
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public boolean isSelected() {
            return selected == position;
        }

        public void select() {
            int old = selected;
            if (old == position) {
                if (listener != null) listener.onTabReselected(this);
                return;
            }
            selected = position;
            for (Tab tab : tabs) {
                tab.view.setSelected(tab.isSelected());
                tab.view.setAlpha(tab.isSelected() ? 1f : 0.6f);
            }
            if (listener != null && old >= 0 && old < tabs.size()) listener.onTabUnselected(tabs.get(old));
            if (listener != null) listener.onTabSelected(this);
            if (pager != null) pager.setCurrentItem(position);
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private ViewPager pager;
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** One tab per page of the pager, titled by its adapter; the pager's page is selected. */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        selected = -1;
        if (viewPager == null) return;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        pager = viewPager;
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        if (count > 0) tabs.get(viewPager.getCurrentItem()).select();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected;
    }
}
