// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX Fragment), written for this project: only the members its code calls.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** Pages that are fragments: each page's fragment is added through the manager and shows its view. */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /** The fragment of the page at the position. */
    public abstract Fragment getItem(int position);

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = fragmentManager.add(getItem(position), container);
        return view != null ? view : new View(container.getContext());
    }
}
