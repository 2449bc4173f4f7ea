// Stand-in for Google Mobile Ads' NativeAd: a test ad with a headline, call to action and advertiser, and no
// icon or star rating.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private String headline;
    private String callToAction;
    private String advertiser;

    /**
     * Public here; Google Mobile Ads' NativeAd is abstract and only comes from an ad load.
     */
    public NativeAd(String headline, String callToAction, String advertiser) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    /** destroy: releases the ad's assets. */
    public void a() {
        headline = callToAction = advertiser = null;
    }

    /** getAdvertiser. */
    public String b() {
        return advertiser;
    }

    /** getCallToAction. */
    public String d() {
        return callToAction;
    }

    /** getHeadline. */
    public String e() {
        return headline;
    }

    /** getIcon. */
    public Image f() {
        return null;
    }

    /** getStarRating. */
    public Double h() {
        return null;
    }

    public abstract static class Image {
        /** getDrawable. */
        public abstract Drawable a();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
