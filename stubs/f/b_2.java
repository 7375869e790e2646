// Stand-in for f.b_2, the shortened name of androidx.appcompat.app.ActionBarDrawerToggle (AndroidX AppCompat), written for this project: only the members its code calls.
package f;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import base.MenuArrowDrawable;

/**
 * Ties the start drawer to the toolbar: the navigation icon opens and closes the drawer, and the
 * icon follows the drawer (bars when closed, arrow when open).
 */
public class b_2 implements DrawerLayout.DrawerListener {

    public final a_2 a; // The toolbar delegate.
    public final DrawerLayout b; // The drawer layout.
    public final MenuArrowDrawable c; // The indicator icon.
    public final int d; // Content description resources for "open" and "close"; 0 gives the plain description.
    public final int e;
    public boolean f; // Set once the "icon not visible" warning was logged.

    public b_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.a = new a_2(toolbar);
        this.b = drawerLayout;
        this.c = new MenuArrowDrawable(toolbar.getContext());
        this.d = 0;
        this.e = 0;
        a.a(c, d);
        toolbar.setNavigationOnClickListener(view -> {
            if (b.isDrawerOpen(Gravity.START)) {
                b.closeDrawer(Gravity.START);
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    /** Sets the indicator: 0 closed (bars) to 1 open (arrow). */
    public void d(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        d(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        d(1f);
        a.a(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        d(0f);
        a.a(c, d);
    }
}
