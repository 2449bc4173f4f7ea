// Stand-in for AndroidX AppCompat's ActionBar, handing on to the framework's action bar.
package androidx.appcompat.app;

/**
 * AppCompat's ActionBar is abstract, unlike this.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides Up, the home button that reports android.R.id.home. */
    public void r(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
