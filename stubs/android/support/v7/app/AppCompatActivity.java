// Stand-in for the support library's AppCompatActivity, which no reachable registry serves: a
// framework Activity whose support action bar hands its work on to the framework's own.
package android.support.v7.app;

import android.app.Activity;

/**
 * A plain Activity here. AppCompat's extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {

    /** Null where the window has no action bar. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
