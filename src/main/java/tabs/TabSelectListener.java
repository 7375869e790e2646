/*
 * Links the configure screen's tabs to its pager by index: tab position n shows page n, so the
 * tabs must be in the pager's page order. Unselecting or reselecting a tab needs no action.
 */
package tabs;

import com.draletro.simplequotewidget.TextWidgetConfigureActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * A picked tab shows its page in the configure activity's pager.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final TextWidgetConfigureActivity activity;

    public TabSelectListener(TextWidgetConfigureActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
