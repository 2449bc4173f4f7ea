// Stand-in for AndroidX ViewPager's PagerAdapter, under the short names the app calls.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes destroyItem and instantiateItem abstract; PagerAdapter's defaults throw
 * UnsupportedOperationException instead.
 */
public abstract class PagerAdapter {
    /** destroyItem: removes the page made for the position. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** getCount. */
    public abstract int d();

    /** instantiateItem: adds the page for the position to the container and returns its key. */
    public abstract Object g(ViewGroup container, int position);

    /** isViewFromObject. */
    public abstract boolean h(View view, Object object);
}
