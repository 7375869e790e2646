// Stand-in for f.l_2, the shortened name of androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat), written for this project: only the members its code calls.
package f;

import androidx.appcompat.widget.Toolbar;

import base.ActivityContext;
import base.SupportActionBar;

/** The activity seen through the short names: v = setSupportActionBar, m = getSupportActionBar, u = up. */
public class l_2 extends ActivityContext {

    public void v(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public SupportActionBar m() {
        return getSupportActionBar();
    }

    /** Called on up navigation; by default the framework's up (the parent screen, else finish). */
    public boolean u() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return u();
    }
}
