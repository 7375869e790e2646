// Stand-in for base.ActivityContext, the project's name for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat), written for this project: only the members its code calls.
package base;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * An activity whose toolbar is its action bar (through the framework's setActionBar; the screens'
 * theme has no window action bar) and which hosts fragments.
 */
public class ActivityContext extends Activity {

    private SupportActionBar supportActionBar;
    private FragmentManager fragmentManager;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = getActionBar() == null ? null : new SupportActionBar(getActionBar(), toolbar);
        if (toolbar != null) {
            // The navigation button is "up" unless something (a drawer toggle) takes it over.
            toolbar.setNavigationOnClickListener(view -> onNavigateUp());
        }
    }

    /** The bar set by setSupportActionBar, or null when there is none. */
    public SupportActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new SupportActionBar(getActionBar(), null);
        }
        return supportActionBar;
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** Up goes to the declared parent screen; without one it leaves this screen. */
    @Override
    public boolean onNavigateUp() {
        if (!super.onNavigateUp()) {
            finish();
        }
        return true;
    }
}
