// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (AndroidX AppCompat), written for this project: only the members its code calls.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Ties the start drawer to the toolbar: the navigation icon opens and closes the drawer, and the
 * icon follows the drawer (bars when closed, arrow when open).
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Where the toggle puts its icon. */
    public interface Delegate {
        /** Sets the up indicator and its description (a string resource, 0 for the plain one). */
        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);

        boolean isNavigationVisible();
    }

    /** The delegate that puts the icon on the toolbar's navigation button. */
    static class ToolbarCompatDelegate implements Delegate {

        private final Toolbar toolbar;

        ToolbarCompatDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        @Override
        public boolean isNavigationVisible() {
            return toolbar.getVisibility() == View.VISIBLE && toolbar.getNavigationIcon() != null;
        }

        @Override
        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            if (contentDescRes != 0) {
                toolbar.setNavigationContentDescription(contentDescRes);
            } else {
                toolbar.setNavigationContentDescription("Navigation drawer");
            }
        }
    }

    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final DrawerArrowDrawable mSlider;
    public final int mOpenDrawerContentDescRes; // 0 gives the plain description.
    public final int mCloseDrawerContentDescRes;
    public boolean mWarnedForDisplayHomeAsUp; // Set once the "icon not visible" warning was logged.

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.mActivityImpl = new ToolbarCompatDelegate(toolbar);
        this.mDrawerLayout = drawerLayout;
        this.mSlider = new DrawerArrowDrawable(toolbar.getContext());
        this.mOpenDrawerContentDescRes = 0;
        this.mCloseDrawerContentDescRes = 0;
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
        toolbar.setNavigationOnClickListener(view -> {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** Sets the indicator: 0 closed (bars) to 1 open (arrow). */
    public void setPosition(float position) {
        mSlider.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        mActivityImpl.setActionBarUpIndicator(mSlider, mCloseDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        mActivityImpl.setActionBarUpIndicator(mSlider, mOpenDrawerContentDescRes);
    }
}
