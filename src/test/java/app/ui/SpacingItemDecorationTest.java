/*
 * Checks that SpacingItemDecoration(8) puts 8 on all four sides of an item, so two neighbours sit
 * 16 apart. getItemOffsets is called with a null RecyclerView, so it must not depend on the
 * parent.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpacingItemDecorationTest {
    @Test
    public void everySideGetsTheSpacing() {
        Rect offsets = new Rect();
        new SpacingItemDecoration(8).getItemOffsets(offsets, new View(RuntimeEnvironment.getApplication()), null, new RecyclerView.State());
        assertEquals(new Rect(8, 8, 8, 8), offsets);
        assertEquals(16, offsets.left + offsets.right);
    }
}
