// Stand-in for tabs.TabLayoutPageListener, the project's name for TabLayout.TabLayoutOnPageChangeListener (Material Components), written for this project: only the members its code calls.
package tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Selects the tab of the page the pager shows (only when it is not already selected). */
public class TabLayoutPageListener implements ViewPager.OnPageChangeListener {

    private final TabLayout tabLayout;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tabLayout.getSelectedTabPosition() != position) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
