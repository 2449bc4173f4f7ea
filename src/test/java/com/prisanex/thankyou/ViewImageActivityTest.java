/*
 * Opens ViewImageActivity with a listdata URL list and a pos index, as MainActivity does. It
 * checks paging, the favourite toggle kept in FavouriteStore, sharing through FileProvider, saving
 * to MediaStore, setting the wallpaper after a confirm dialog, the handling of a page that cannot
 * load, and the native ad. The AsyncTask executor runs work inline and tap idles the main looper,
 * so a tap's whole effect is visible as soon as it returns.
 */
package com.prisanex.thankyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.images.thankyou.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import favourites.FavouriteStore;

@RunWith(RobolectricTestRunner.class)
public class ViewImageActivityTest {
    /**
     * The three HER entries name real assets, her0 to her2, so their pixels can be compared.
     */
    private static final String ASSETS = "file:///android_asset/";
    private static final ArrayList<String> HER = new ArrayList<>(Arrays.asList(ASSETS + "her/her0.jpg", ASSETS + "her/her1.jpg", ASSETS + "her/her2.jpg"));
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The no-fill setting is static, so it is cleared before each test;
        // noFillLeavesTheContainerEmpty sets it again for itself.
        q2.g_2.answerWithNoFill(false);
        // The image task's background part runs within the tap; its result still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * setup takes the activity through create, start and resume before the test looks at it.
     */
    private ActivityController<ViewImageActivity> open(ArrayList<String> urls, int pos) {
        Intent intent = new Intent(app, ViewImageActivity.class).putStringArrayListExtra("listdata", urls).putExtra("pos", pos);
        return Robolectric.buildActivity(ViewImageActivity.class, intent).setup();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares resource ids rather than bitmaps: R.drawable.favorite for a marked page,
     * unfavourite otherwise.
     */
    private static int shownIcon(ViewImageActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.favourite)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The top-left pixel of the decoded asset serves as a fingerprint to tell which image reached
     * a view, a file or the wallpaper.
     */
    private int firstPixel(String asset) throws Exception {
        try (InputStream in = app.getAssets().open(asset)) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    private byte[] read(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    private static void assertPng(byte[] bytes) {
        // A PNG file begins with one byte and then the letters PNG, so bytes 1 to 3 spell PNG
        // whatever else the file holds.
        assertEquals("PNG", new String(bytes, 1, 3));
    }

    @Test
    public void opensAtPosAndNavigates() throws Exception {
        // Marks only page 2 beforehand, so the icon starts unmarked on page 1 and must change on
        // arriving at page 2.
        new FavouriteStore(app).addFavourite(HER.get(2));
        ViewImageActivity activity = open(HER, 1).get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        Bitmap shown = ((BitmapDrawable) ((ImageView) pager.findViewById(R.id.imgcategory)).getDrawable()).getBitmap();
        assertEquals(firstPixel("her/her1.jpg"), shown.getPixel(0, 0));
        assertTrue((activity.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(R.drawable.unfavourite, shownIcon(activity));

        View prev = activity.findViewById(R.id.iconpre), next = activity.findViewById(R.id.iconnext);
        // The second tap comes at page 0 and must leave the pager there without failing.
        tap(prev);
        tap(prev);
        assertEquals(0, pager.getCurrentItem());
        // From page 0, two taps reach the marked page 2, so the icon is favorite; the third tap is
        // at the last page and stays at 2.
        tap(next);
        tap(next);
        assertEquals(R.drawable.favorite, shownIcon(activity));
        tap(next);
        assertEquals(2, pager.getCurrentItem());

        // Up arrives as android.R.id.home; the activity consumes it and finishes, and Back on
        // another instance finishes it too.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
        ViewImageActivity other = open(HER, 0).get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void favouriteTogglesAndIsKept() {
        // A tap on an unmarked page stores its URL at once. A new activity then reads the mark
        // back, and a second tap clears both icon and store.
        tap(open(HER, 1).get().findViewById(R.id.favourite));
        FavouriteStore store = new FavouriteStore(app);
        assertTrue(store.isFavourite(HER.get(1)));

        ViewImageActivity again = open(HER, 1).get();
        assertEquals(R.drawable.favorite, shownIcon(again));
        tap(again.findViewById(R.id.favourite));
        assertEquals(R.drawable.unfavourite, shownIcon(again));
        assertFalse(store.isFavourite(HER.get(1)));
    }

    @Test
    public void shareSendsThePageThroughTheProvider() throws Exception {
        ViewImageActivity activity = open(HER, 2).get();
        // Share decodes the page, caches it as images/shared_image.png and starts a chooser around
        // an ACTION_SEND that carries that file's Uri and a link as text.
        tap(activity.findViewById(R.id.imgshare));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.images.thankyou.wallpaper", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The segment images names the provider root that maps to the images folder of the cache
        // dir, followed by the file name.
        assertEquals("content://com.images.thankyou.wallpaper.provider/images/shared_image.png", stream.toString());
        byte[] cached = Files.readAllBytes(new File(app.getCacheDir(), "images/shared_image.png").toPath());
        assertPng(cached);
        // Reading the Uri through the resolver goes to FileProvider.openFile and must give the
        // cached bytes unchanged.
        assertArrayEquals(cached, read(stream));
        Bitmap shared = BitmapFactory.decodeByteArray(cached, 0, cached.length);
        assertEquals(firstPixel("her/her2.jpg"), shared.getPixel(0, 0));
    }

    @Test
    public void saveWritesAMediaStoreImage() throws Exception {
        tap(open(HER, 0).get().findViewById(R.id.imgsave));

        // Only the first insert is checked; it targets the images table on external storage.
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("ThankYouImage\\d+\\.png"));
        assertEquals("DCIM/Thank You Images", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Image Saved..", ShadowToast.getTextOfLatestToast());
        // The save then asks the media scanner to look at the new row, whose content must read
        // back as PNG.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertPng(read(scan.getData()));
        assertTrue(scan.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void eachTapKeepsItsOwnActionWhileAnotherWaits() {
        ViewImageActivity activity = open(HER, 0).get();
        // Share is clicked without idling, so its result is still queued when save runs.
        // Afterwards exactly one chooser and one insert must exist, with each tap keeping its own
        // action.
        activity.findViewById(R.id.imgshare).performClick();
        tap(activity.findViewById(R.id.imgsave));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void wallpaperIsSetOnlyAfterOk() throws Exception {
        ViewImageActivity activity = open(HER, 1).get();
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        tap(activity.findViewById(R.id.setWallpaper));
        // Cancelling the confirmation leaves the system wallpaper untouched.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        tap(activity.findViewById(R.id.setWallpaper));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Only after OK does the wallpaper become page 1's image, her1.
        assertEquals(firstPixel("her/her1.jpg"), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unloadablePageTellsTheUserAndDoesNothing() {
        // No asset exists for this URL, so every action finds no image.
        ViewImageActivity activity = open(new ArrayList<>(Arrays.asList(ASSETS + "missing.jpg")), 0).get();
        tap(activity.findViewById(R.id.imgshare));
        tap(activity.findViewById(R.id.imgsave));
        tap(activity.findViewById(R.id.setWallpaper));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        // Six toasts in all for this sequence; the count fails if an action adds or drops a
        // message.
        assertEquals(6, ShadowToast.shownToastCount());
        assertEquals("Image could not be loaded..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nativeAdFillsThePlaceholderAndIsDestroyed() {
        ActivityController<ViewImageActivity> controller = open(HER, 0);
        ViewImageActivity activity = controller.get();
        ViewGroup container = activity.findViewById(R.id.fl_adplaceholder);
        // The ad layout is inflated into the placeholder as its only child.
        assertEquals(1, container.getChildCount());
        TextView headline = activity.findViewById(R.id.ad_headline);
        assertTrue(headline.getText().toString().startsWith("Test Ad"));
        assertEquals(View.VISIBLE, headline.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals("Open", ((TextView) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals("Test advertiser", ((TextView) activity.findViewById(R.id.ad_advertiser)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_advertiser).getVisibility());
        // With this ad, the icon view is GONE and the stars INVISIBLE, and the placeholder text is
        // GONE once the ad is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtplaceholderview).getVisibility());

        // Running pause, stop and destroy in order exercises the activity's teardown, after which
        // nativeAd.e() must be null.
        controller.pause().stop().destroy();
        assertNull(activity.nativeAd.e());
    }

    @Test
    public void noFillLeavesTheContainerEmpty() {
        q2.g_2.answerWithNoFill(true);
        ViewImageActivity activity = open(HER, 0).get();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        // With no fill, nothing is added, nativeAd stays null, and paging still works.
        assertNull(activity.nativeAd);
        tap(activity.findViewById(R.id.iconnext));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }
}
