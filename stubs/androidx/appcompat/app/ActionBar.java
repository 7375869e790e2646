// Stand-in for androidx.appcompat.app.ActionBar (AndroidX AppCompat), written for this project: only the members its code calls.
package androidx.appcompat.app;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

/** The activity's action bar (the framework's bar over the toolbar). */
public class ActionBar {

    private final android.app.ActionBar bar;
    private final Toolbar toolbar;

    public ActionBar(android.app.ActionBar bar, Toolbar toolbar) {
        this.bar = bar;
        this.toolbar = toolbar;
    }

    /** Shows or hides the "up" arrow. */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        if (showHomeAsUp && toolbar != null && toolbar.getNavigationIcon() == null) {
            // The theme gave no up indicator: draw an arrow.
            DrawerArrowDrawable arrow = new DrawerArrowDrawable(toolbar.getContext());
            arrow.setProgress(1f);
            toolbar.setNavigationIcon(arrow);
            toolbar.setNavigationContentDescription("Navigate up");
        }
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
