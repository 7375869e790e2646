// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat), written for this project: only the members its code calls.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * An activity whose toolbar is its action bar (through the framework's setActionBar; the screens'
 * theme has no window action bar) and which hosts fragments.
 */
public class AppCompatActivity extends Activity {

    private ActionBar supportActionBar;
    private FragmentManager fragmentManager;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = getActionBar() == null ? null : new ActionBar(getActionBar(), toolbar);
        if (toolbar != null) {
            // The navigation button is "up" unless something (a drawer toggle) takes it over.
            toolbar.setNavigationOnClickListener(view -> onNavigateUp());
        }
    }

    /** The bar set by setSupportActionBar, or null when there is none. */
    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(getActionBar(), null);
        }
        return supportActionBar;
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** Called on up navigation; by default up goes to the declared parent screen, else leaves this screen. */
    public boolean onSupportNavigateUp() {
        if (!super.onNavigateUp()) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
