// Stand-in for androidx.appcompat.app.ActionBar (AndroidX AppCompat) under its shortened method names, written for this project: only the members its code calls.
package base;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

/** The activity's action bar (the framework's bar over the toolbar). */
public class SupportActionBar {

    private final ActionBar bar;
    private final Toolbar toolbar;

    public SupportActionBar(ActionBar bar, Toolbar toolbar) {
        this.bar = bar;
        this.toolbar = toolbar;
    }

    /** Shows or hides the "up" arrow. */
    public void x0(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        if (showHomeAsUp && toolbar != null && toolbar.getNavigationIcon() == null) {
            // The theme gave no up indicator: draw an arrow.
            MenuArrowDrawable arrow = new MenuArrowDrawable(toolbar.getContext());
            arrow.setProgress(1f);
            toolbar.setNavigationIcon(arrow);
            toolbar.setNavigationContentDescription("Navigate up");
        }
    }

    /** Shows the home part of the bar. */
    public void y0() {
        bar.setDisplayShowHomeEnabled(true);
    }

    /** Enables the home button. */
    public void z0() {
        bar.setHomeButtonEnabled(true);
    }

    /** Sets the title. */
    public void F0(CharSequence title) {
        bar.setTitle(title);
    }

    /** The plain setup: the title and the "up" arrow. */
    public void configure() {
        bar.setDisplayShowTitleEnabled(true);
        x0(true);
    }
}
