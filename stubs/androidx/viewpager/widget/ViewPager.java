// Stand-in for AndroidX ViewPager: shows the adapter's page for the current item, one page at a time, with no
// swiping; setCurrentItem clamps to the adapter's range and tells each OnPageChangeListener's c of a new page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private Object page;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removePage();
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    /**
     * Throws with no adapter, where ViewPager just returns; listeners' a and b are never called.
     */
    public void setCurrentItem(int item) {
        int target = Math.max(0, Math.min(item, adapter.d() - 1));
        if (target != current) {
            removePage();
            current = target;
            showPage();
            for (OnPageChangeListener listener : listeners) {
                listener.c(current);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /** addOnPageChangeListener. */
    public void b(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Keeps one page, unlike ViewPager, which keeps neighbours up to its offscreen limit.
     */
    private void showPage() {
        if (adapter.d() > 0) {
            page = adapter.g(this, current);
        }
    }

    private void removePage() {
        if (page != null) {
            adapter.a(this, current, page);
            page = null;
        }
    }

    public interface OnPageChangeListener {
        /** onPageScrolled. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** onPageScrollStateChanged. */
        void b(int state);

        /** onPageSelected. */
        void c(int position);
    }
}
