// Stand-in for AndroidX AppCompat's AppCompatActivity: a plain Activity whose support action bar is the
// framework's own.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * AppCompat's class extends FragmentActivity; this one plain Activity.
 */
public class AppCompatActivity extends Activity {
    /** Makes the toolbar the window's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The support action bar, or null when the window has none. */
    public ActionBar I() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
