/*
 * Shows a swipeable list of image URLs passed in the launching Intent, lets the user move between
 * them, mark the current one as a favourite, and share, save or set it as wallpaper, with a native
 * ad placed in a frame. Each action sets pendingAction and starts an ImageActionTask, which
 * fetches the current image as a Bitmap off the UI thread and then hands it to shareBitmap,
 * saveBitmapToStorage or setAsWallpaper. The favourite icon follows the page through the pager
 * listener and toggleFavourite, both reading FavouriteStore. The native ad requested in onCreate
 * is kept in nativeAd for onDestroy.
 */
package com.prisanex.thankyou;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.images.thankyou.wallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import favourites.FavouriteStore;

import k2.h_2;

import q2.d_2;
import q2.f_2;
import q2.g_2;
import q2.l_2;

import u1.q_2;

public class ViewImageActivity extends AppCompatActivity {
    /**
     * Held so onDestroy can call a() on it if one arrived.
     */
    NativeAd nativeAd;
    FrameLayout adContainer;
    /**
     * Written by saveBitmapToStorage on both the MediaStore and the file path, then sent as the
     * data of the media scan broadcast.
     */
    private Uri savedImageUri;
    private ImageView shareButton;
    private ImageView saveButton;
    private ViewPager viewPager;
    private ImageView prevButton;
    private ImageView nextButton;
    private ArrayList<String> imageList;
    private ImageView favouriteButton;
    private TextView setWallpaperButton;
    private FavouriteStore favouriteStore;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Set just before each ImageActionTask is created, which keeps its own copy. Only "share",
     * "save" and "wall" trigger an action.
     */
    private String pendingAction = "";

    /**
     * Looks up the current page's URL in FavouriteStore and picks the filled or empty icon; called
     * from the pager listener's c callback set in onCreate.
     */
    private void updateFavouriteIcon() {
        String currentUrl = pagerAdapter.getImageUrl(viewPager.getCurrentItem());
        if (favouriteStore.isFavourite(currentUrl)) {
            favouriteButton.setImageResource(R.drawable.favorite);
        } else {
            favouriteButton.setImageResource(R.drawable.unfavourite);
        }
    }

    /**
     * Writes to one fixed file, images/shared_image.png under the cache dir, so each share
     * overwrites the previous one. The URI comes from FileProvider with authority package name
     * plus ".provider", which has to match a provider declared for the app. On any exception the
     * message is shown in a toast and null is returned.
     */
    private Uri saveImageToCache(Bitmap bitmap) {
        File imagesFolder = new File(this.getCacheDir(), "images");
        Uri uri = null;

        try {
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");

            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);

        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return uri;
    }

    private void onNativeAdLoaded(NativeAd ad) {
        nativeAd = ad;
        populateNativeAdView(ad);
    }

    /**
     * Steps back one page; on the first page nothing happens.
     */
    private void showPreviousImage(View view) {
        int position = viewPager.getCurrentItem();
        if (position > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    private void showNextImage(View view) {
        int position = viewPager.getCurrentItem();
        if (imageList.size() > position) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Only starts the download. The share itself happens when ImageActionTask finishes.
     */
    private void shareImage(View view) {
        pendingAction = "share";
        new ImageActionTask().execute(pagerAdapter.getImageUrl(viewPager.getCurrentItem()));
    }

    /**
     * Same flow as shareImage with the save action; the file is written by saveBitmapToStorage
     * once the bitmap arrives.
     */
    private void saveImage(View view) {
        pendingAction = "save";
        new ImageActionTask().execute(pagerAdapter.getImageUrl(viewPager.getCurrentItem()));
    }

    /**
     * Runs when the dialog's Ok is pressed: dismisses first, then sets the wall action and
     * downloads the current image, which ImageActionTask applies as wallpaper.
     */
    private void applyWallpaperOnConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        pendingAction = "wall";
        new ImageActionTask().execute(pagerAdapter.getImageUrl(viewPager.getCurrentItem()));
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Asks for confirmation before changing the wallpaper; the handler given with the "Ok" label
     * goes to applyWallpaperOnConfirm, and the one with "Cancel " only dismisses.
     */
    private void showWallpaperDialog(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.d(false);
        dialogBuilder.l("Set Wallpaper");
        dialogBuilder.g("Are you sure to set the image as a wallpaper?");
        dialogBuilder.j("Ok", (dialogInterface, i) -> applyWallpaperOnConfirm(dialogInterface, i)).h("Cancel ", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
        AlertDialog dialog = dialogBuilder.a();
        dialog.show();
    }

    /**
     * Flips the current image between favourite and not, setting the icon to match the new state
     * before updating the store.
     */
    private void toggleFavourite(View view) {
        String currentUrl = pagerAdapter.getImageUrl(viewPager.getCurrentItem());
        if (favouriteStore.isFavourite(currentUrl)) {
            favouriteButton.setImageResource(R.drawable.unfavourite);
            favouriteStore.removeFavourite(pagerAdapter.getImageUrl(viewPager.getCurrentItem()));
        } else {
            favouriteButton.setImageResource(R.drawable.favorite);
            favouriteStore.addFavourite(pagerAdapter.getImageUrl(viewPager.getCurrentItem()));
        }
    }

    /**
     * Requests a native ad for the unit id from string resources; the listener given to b forwards
     * it to onNativeAdLoaded, and the d_2 handler's e does nothing, so after a failure the ad
     * frame stays empty.
     */
    private void loadNativeAd() {
        f_2.a_2 builder = new f_2.a_2(this, getResources().getString(R.string.native_ad_unit_id));
        builder.b(nativeAd -> onNativeAdLoaded(nativeAd));
        builder.c(new d_2() {
            @Override
            public void e(l_2 error) {
            }
        });
        f_2 adLoader = builder.a();
        g_2 adRequest = new g_2.a_2().g();
        adLoader.a(adRequest);
    }

    /**
     * Inflates the ad layout, hides its placeholder text, registers headline, call-to-action,
     * icon, star and advertiser views with the NativeAdView, and fills them from the ad.
     * setNativeAd runs only after every view is registered and filled, and the whole inflated
     * layout is then appended to adContainer.
     */
    private void populateNativeAdView(NativeAd nativeAd) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View adView = inflater
                .inflate(R.layout.unifiednativeads, null, false);
        NativeAdView nativeAdView = adView.findViewById(R.id.ad_view);

        TextView placeholderText = nativeAdView.findViewById(R.id.txtplaceholderview);
        placeholderText.setVisibility(View.GONE);

        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));

        // for call to action button
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));

        // for icon
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));

        // for stars
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));

        // for advertisement name
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.e());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.d());
        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);

        NativeAd.Image icon = nativeAd.f();

        // A missing icon hides its view with GONE, while a missing rating or advertiser uses
        // INVISIBLE so the layout keeps their space.
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.a());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.h() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.h().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // set advertiser
        if (nativeAd.b() == null) {

            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.b());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
        adContainer.addView(adView);
    }

    /**
     * Creates a MediaStore entry under DCIM/path with the given name and MIME type, then writes
     * the compressed bitmap to the URI the resolver returns. If opening or writing throws
     * IOException, the half-made entry is deleted before rethrowing, and the stream is closed in
     * every case. Called only on Q and later, where RELATIVE_PATH is available.
     */
    private Uri insertImageToMediaStore(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat,
                                        String mimeType, String displayName, String path) throws IOException {
        String relativeLocation =
                Environment.DIRECTORY_DCIM + "/" + path;

        File file = new File(relativeLocation);

        if (file.exists()) {
            file.mkdir();
        }
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // Example: path "Thank You Images" gives the relative location DCIM/Thank You Images.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        final ContentResolver resolver = context.getContentResolver();
        OutputStream outputStream = null;
        Uri uri = null;

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            outputStream = resolver.openOutputStream(uri);
            bitmap.compress(compressFormat, 100, outputStream);
        } catch (IOException e) {
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            throw e;
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }

        return uri;
    }

    /**
     * Replaces the system wallpaper through WallpaperManager; an IOException is only printed, with
     * no toast, so a failure shows the user nothing.
     */
    private void setAsWallpaper(Bitmap bitmap) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        try {
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(getApplicationContext(), "Wallpaper set Successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to the cache file, then opens a chooser for ACTION_SEND with the
     * FileProvider URI as the stream and a store link built from the package name as text. If
     * saveImageToCache failed, the stream extra is null.
     */
    private void shareBitmap(Bitmap bitmap) {
        Uri photoURI = saveImageToCache(bitmap);
        String subject = "contact_subject";
        String text = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, "Email:"));
    }

    private void saveBitmapToStorage(Bitmap bitmap) {
        // The millisecond time in the name, as in ThankYouImage<millis>.png, keeps repeated saves
        // from sharing a name.
        String imageFileName = "ThankYouImage" + System.currentTimeMillis() + ".png";

        try {
            // On Q and later the image goes through MediaStore; before that it is written straight
            // into DCIM/Thank You Images on public storage and its file URI kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savedImageUri = insertImageToMediaStore(getApplicationContext(), bitmap, Bitmap.CompressFormat.PNG,
                        "image/png", imageFileName, "Thank You Images");
            } else {
                File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM) + "/Thank You Images");
                storageDir.mkdirs();

                File imageFile = new File(storageDir, imageFileName);

                // Any file already there with this name is deleted and a fresh empty one created
                // before the bitmap is written.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                savedImageUri = Uri.fromFile(imageFile);
            }
            Toast.makeText(getApplicationContext(), "Image Saved..", Toast.LENGTH_LONG).show();
            // Broadcasts the saved URI for the media scanner on both paths so the image shows up
            // in gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(savedImageUri);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not Saved..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back simply finishes, just as the toolbar home item does in onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gifviewfragment);
        viewPager = findViewById(R.id.pager);
        prevButton = findViewById(R.id.iconpre);
        nextButton = findViewById(R.id.iconnext);
        shareButton = findViewById(R.id.imgshare);
        saveButton = findViewById(R.id.imgsave);
        favouriteButton = this.findViewById(R.id.favourite);
        setWallpaperButton = this.findViewById(R.id.setWallpaper);
        adContainer = findViewById(R.id.fl_adplaceholder);
        favouriteStore = new FavouriteStore(this.getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        I().r(true);
        Bundle bundle = getIntent().getExtras();
        imageList = getIntent().getStringArrayListExtra("listdata");
        int position = bundle.getInt("pos");

        // The adapter keeps the same list object, so getImageUrl indexes exactly what the pager
        // pages through.
        pagerAdapter = new ViewImageActivity.ImagePagerAdapter(getApplicationContext(), imageList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.b(new ViewPager.OnPageChangeListener() {
            @Override
            public void a(int i, float v, int i1) {

            }

            @Override
            public void b(int i) {

            }

            @Override
            public void c(int i) {
                updateFavouriteIcon();
            }
        });

        prevButton.setOnClickListener(v -> showPreviousImage(v));

        nextButton.setOnClickListener(v -> showNextImage(v));

        shareButton.setOnClickListener(v -> shareImage(v));

        saveButton.setOnClickListener(v -> saveImage(v));

        setWallpaperButton.setOnClickListener(v -> showWallpaperDialog(v));

        // Same check as updateFavouriteIcon, run once for the starting page because setCurrentItem
        // ran before the listener was added.
        String currentUrl = pagerAdapter.getImageUrl(viewPager.getCurrentItem());
        if (favouriteStore.isFavourite(currentUrl)) {
            favouriteButton.setImageResource(R.drawable.favorite);
        } else {
            favouriteButton.setImageResource(R.drawable.unfavourite);
        }

        favouriteButton.setOnClickListener(v -> {
            toggleFavourite(v);
        });
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Acts only when a native ad arrived; if none loaded before the activity goes away,
        // nothing is called.
        if (nativeAd != null) {
            nativeAd.a();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home item finishes the activity; any other item goes to the default
        // handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Downloads the image for one URL on the worker thread by blocking on Glide's get(). A
     * listener stores the result in the bitmap field. The returned string is not used. The action
     * is taken from pendingAction when the task is created, so a later tap does not change it.
     */
    private class ImageActionTask extends AsyncTask<String, Void, String> {
        /**
         * Written by the listener's f during the blocking get on the worker thread and read in
         * onPostExecute on the UI thread.
         */
        Bitmap bitmap = null;
        final String action = pendingAction;

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the download starts, since a large image can take a
            // while.
            Toast.makeText(getApplicationContext(), "Please Wait..", Toast.LENGTH_LONG).show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                Glide
                        .u(ViewImageActivity.this)
                        .e()
                        .u0(strings[0])
                        .s0(
                                new h_2<Bitmap>() {
                                    @Override
                                    public boolean c(
                                            q_2 e,
                                            Object o,
                                            l2.h_2<Bitmap> target,
                                            boolean b) {
                                        return false;
                                    }

                                    @Override
                                    public boolean f(
                                            Bitmap resource,
                                            Object model,
                                            l2.h_2<Bitmap> target,
                                            s1.a_2 dataSource,
                                            boolean b) {
                                        // Captures the bitmap for onPostExecute; the listener
                                        // returns false here as in c.
                                        bitmap = resource;
                                        return false;
                                    }
                                })
                        .x0(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            // A failed or interrupted download leaves bitmap null. Then the user is told so.
            if (bitmap != null) {
                // Compares the action captured when the task was created; any other value with a
                // loaded bitmap does nothing.
                if (action.equals("share")) {
                    shareBitmap(bitmap);
                } else if (action.equals("save")) {
                    saveBitmapToStorage(bitmap);
                } else if (action.equals("wall")) {
                    setAsWallpaper(bitmap);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Image could not be loaded..", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Pages over the activity's URL list; each page is a freshly inflated view showing its image
     * through Glide, and the view itself serves as the page's key object.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        Context context;
        ArrayList<String> imageUrls = new ArrayList<>();
        LayoutInflater inflater;

        public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int d() {
            return imageUrls.size();
        }

        @Override
        public Object g(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.pageitem, container, false);
            ImageView imageView = view.findViewById(R.id.imgcategory);
            Glide.t(getApplicationContext())
                    .s(imageUrls.get(position))
                    .q0(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public boolean h(View view, Object object) {
            return view == object;
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list; every caller passes
         * the pager's current item.
         */
        public String getImageUrl(int position) {
            return imageUrls.get(position);
        }
    }
}
