// Stand-in for f.a_2, the shortened name of ActionBarDrawerToggle's toolbar delegate (AndroidX AppCompat), written for this project: only the members its code calls.
package f;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/** Puts the drawer toggle's icon on the toolbar's navigation button. */
public class a_2 {

    private final Toolbar toolbar;

    public a_2(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** Whether the toolbar shows a navigation icon. */
    public boolean c() {
        return toolbar.getVisibility() == View.VISIBLE && toolbar.getNavigationIcon() != null;
    }

    /** Sets the navigation icon and its description (a string resource, 0 for the plain one). */
    public void a(Drawable icon, int contentDescription) {
        toolbar.setNavigationIcon(icon);
        if (contentDescription != 0) {
            toolbar.setNavigationContentDescription(contentDescription);
        } else {
            toolbar.setNavigationContentDescription("Navigation drawer");
        }
    }
}
