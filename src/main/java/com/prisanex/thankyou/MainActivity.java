/*
 * Starts an interstitial request at creation and reacts to InterstitialAdManager's AdCallback: the
 * loading dialog opens on request and closes on load, and dismissal always leads on to the viewer.
 */
package com.prisanex.thankyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ui.DialogHelper;

/**
 * The launcher: shows the loading dialog while an interstitial is requested, then opens the viewer on the
 * wallpaper images at the first one once the ad is dismissed.
 */
public class MainActivity extends Activity implements InterstitialAdManager.AdCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last false is what InterstitialAdManagerTest calls exit; without it, a request soon
        // after another gets only onAdDismissed.
        InterstitialAdManager.getInstance().requestShowAd(this, this, false, false);
    }

    @Override
    public void onAdRequested() {
        DialogHelper.showLoading(this, 3);
    }

    /**
     * Left empty because the manager follows a failure with onAdDismissed, which closes the dialog
     * and moves on.
     */
    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdLoaded(d3.a_2 ad) {
        DialogHelper.dismissDialog();
    }

    @Override
    public void onAdDismissed() {
        DialogHelper.dismissDialog();
        Intent intent = new Intent(this, ViewImageActivity.class);
        intent.putStringArrayListExtra("listdata", DialogHelper.getWallpaperImages());
        intent.putExtra("pos", 0);
        startActivity(intent);
        finish();
    }
}
