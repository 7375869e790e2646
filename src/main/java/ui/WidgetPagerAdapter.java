/*
 * Builds the configure screen's pages on demand from the settings row id and widget id given at
 * construction. The first page comes from the style fragment's factory. The second is a shadow
 * fragment that receives the same ids through an arguments bundle.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.widget.ui.ShadowConfigFragment;
import app.widget.ui.WidgetConfigFragment;

/**
 * The configure screen's two pages: text style and shadow, both on the same settings row.
 */
public final class WidgetPagerAdapter extends FragmentPagerAdapter {
    public final int rowId;
    public final int widgetId;

    public WidgetPagerAdapter(FragmentManager fm, int rowId, int widgetId) {
        super(fm);
        this.rowId = rowId;
        this.widgetId = widgetId;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the shadow page, which matches getCount of 2.
        if (position == 0) {
            return WidgetConfigFragment.newInstance(0, rowId, widgetId);
        }
        Bundle args = new Bundle();
        // pageindex 1 matches this page's position in the pager.
        args.putInt("pageindex", 1);
        args.putInt("_id", rowId);
        args.putInt("widgetId", widgetId);
        ShadowConfigFragment fragment = new ShadowConfigFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same index as getItem.
        return position == 0 ? "Style" : "Shadow";
    }
}
