/*
 * Checks DialogHelper's static loading dialog and image lists. Flow 1 hides the message line and
 * flow 3 shows loading_ads. setMessageText changes the text only while the dialog is up, and every
 * category list covers a contiguous numbered range of assets that all open.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.images.thankyou.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    /**
     * Returns the message view of the newest dialog, failing first unless that dialog is showing.
     */
    private static TextView show(Activity activity, int flow) {
        DialogHelper.showLoading(activity, flow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.txt_message);
    }

    @Test
    public void loadingDialogShowsItsMessageUntilDismissed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertEquals(View.GONE, show(activity, 1).getVisibility());
        DialogHelper.dismissDialog();

        TextView message = show(activity, 3);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.loading_ads), message.getText().toString());
        DialogHelper.setMessageText("Almost there");
        assertEquals("Almost there", message.getText().toString());

        DialogHelper.dismissDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After dismissal this call must leave the old view's text as it was.
        DialogHelper.setMessageText("ignored");
        assertEquals("Almost there", message.getText().toString());
    }

    @Test
    public void everyCategoryPathOpensFromTheAssets() throws Exception {
        // Each row is a list, its path prefix, and its first and last number; friends runs 0 to
        // 37, so it must hold 38 URLs.
        Object[][] lists = {
                {DialogHelper.getBossImages(), "boss/b", 1, 45}, {DialogHelper.getCardImages(), "cards/", 1, 30},
                {DialogHelper.getFriendImages(), "friends/f", 0, 37}, {DialogHelper.getGreetImages(), "greet/greet", 1, 43},
                {DialogHelper.getHerImages(), "her/her", 0, 22}, {DialogHelper.getHimImages(), "him/him", 1, 27},
                {DialogHelper.getWallpaperImages(), "wallpaper/", 0, 99}};
        for (Object[] list : lists) {
            List<?> urls = (List<?>) list[0];
            int first = (int) list[2], last = (int) list[3];
            assertEquals(last - first + 1, urls.size());
            assertEquals("file:///android_asset/" + list[1] + first + ".jpg", urls.get(0));
            assertEquals("file:///android_asset/" + list[1] + last + ".jpg", urls.get(urls.size() - 1));
            for (Object url : urls) {
                RuntimeEnvironment.getApplication().getAssets().open(url.toString().substring(22)).close();
            }
        }
    }
}
