/*
 * Launches the app from the package manager's launch intent, so the manifest picks the activity,
 * then follows the hand-off to the viewer and prints what it shows. It expects the loading dialog
 * to have been shown and closed, the launcher to be finishing, and the first wallpaper on screen.
 */
package com.prisanex.thankyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.images.thankyou.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.ui.DialogHelper;

/** Starts the app as Android would and prints what the screen then shows; the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheFirstWallpaper() throws Exception {
        // Ad state is static and may be left over from other test classes.
        InterstitialAdManagerTest.resetAds();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // By the time setup returns, the whole ad flow must have run, since the checks below read
        // its results directly.
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertEquals(context.getString(R.string.loading_ads), ((TextView) loading.findViewById(R.id.txt_message)).getText().toString());
        // Shown at some point yet no longer showing, because the ad callbacks closed it.
        assertFalse(loading.isShowing());
        assertTrue(launcher.isFinishing());

        Intent next = shadowOf(launcher).getNextStartedActivity();
        ArrayList<String> urls = next.getStringArrayListExtra("listdata");
        assertEquals(DialogHelper.getWallpaperImages(), urls);
        // The viewer is built from the exact intent the launcher started, extras included.
        Activity viewer = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        String page = urls.get(((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        ImageView favourite = viewer.findViewById(R.id.favourite);
        // Reads the favourite state from the resource the icon drawable came from.
        boolean isFavourite = shadowOf(favourite.getDrawable()).getCreatedFromResId() == R.drawable.favorite;
        String ad = ((TextView) viewer.findViewById(R.id.ad_headline)).getText().toString();
        System.out.println("Screen: " + viewer.getClass().getSimpleName() + "\nPage: " + page
                + "\nFavourite: " + (isFavourite ? "yes" : "no") + "\nAd: " + ad);

        assertEquals(ViewImageActivity.class, viewer.getClass());
        // Position 0 of the wallpaper list, which DialogHelperTest shows runs from wallpaper/0.jpg
        // to 99.
        assertEquals("file:///android_asset/wallpaper/0.jpg", page);
        assertNotNull(((ImageView) viewer.findViewById(R.id.imgcategory)).getDrawable());
    }
}
