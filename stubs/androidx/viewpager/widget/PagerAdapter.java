// Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX ViewPager), written for this project: only the members its code calls.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/** The pages of a ViewPager. */
public abstract class PagerAdapter {

    public abstract int getCount();

    /** The page's title, for the tabs; none by default. */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Makes the view of the page at the position for the pager (which adds it). */
    public abstract View instantiateItem(ViewGroup container, int position);
}
