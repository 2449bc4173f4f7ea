/*
 * Keeps one shared manager that requests and shows a single cached d3.a_2 ad, with a three-second
 * gap between shows. requestShowAd is the entry point: it stamps the request time, stores the
 * caller's AdCallback, and then reports dismissal at once if the gap is too short, shows a cached
 * ad, or starts loadAd. loadAd uses canLoad to block overlapping requests and, on success while
 * sessionActive, hands the ad to the callback and shows it through showLoadedAd. The static
 * sessionActive flag, set by getInstance, decides whether results reach the callback or trigger a
 * quiet reload.
 */
package com.prisanex.thankyou;

import android.app.Activity;
import android.os.CountDownTimer;

import q2.b_2;
import q2.g_2;
import q2.k_2;
import q2.l_2;

public class InterstitialAdManager {

    private static InterstitialAdManager instance = null;
    private static boolean sessionActive = false;
    private static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Set one interval in the past when the instance is created, so the first requestShowAd is not
     * throttled; later copied from lastRequestMillis.
     */
    private static long lastShownMillis;

    private d3.a_2 interstitialAd = null;
    private AdCallback callback;
    /**
     * Cleared by each requestShowAd, so a load failure outside a session retries at most once per
     * request.
     */
    private boolean failedSinceRequest = false;
    private boolean preloadAfterShow = false;
    /**
     * False while a load is in flight and set back in both load outcomes, so a second loadAd
     * during a request takes the early-return branch.
     */
    private boolean canLoad = true;
    long lastRequestMillis;

    private boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public static InterstitialAdManager getInstance() {
        sessionActive = true;
        if (instance == null) {
            instance = new InterstitialAdManager();
            // Example: created at 10000 ms gives lastShownMillis 7000, so a request at 10000 sees
            // a gap of 3000, which is not under 3000 and is not throttled.
            lastShownMillis = System.currentTimeMillis() - getLoadIntervalMillis();
        }
        return instance;
    }

    public interface AdCallback {
        void onAdRequested();

        void onAdFailed();

        void onAdLoaded(d3.a_2 ad);

        void onAdDismissed();
    }

    private static long getLoadIntervalMillis() {
        return 3 * 1000;    // interval between ad shows
    }

    private void showLoadedAd(Activity activity) {
        // Both b and c clear the cached ad before notifying, so isAdLoaded turns false and the
        // next request has to load a new ad.
        interstitialAd.c(new k_2() {
            @Override
            public void b() {
                interstitialAd = null;
                if (callback != null) {
                    callback.onAdDismissed();
                }
                if (!sessionActive && preloadAfterShow) {
                    scheduleRetry(activity);
                }
            }

            @Override
            public void c(b_2 adError) {
                interstitialAd = null;
                if (callback != null) {
                    callback.onAdDismissed();
                }
                if (!sessionActive && preloadAfterShow) {
                    scheduleRetry(activity);
                }
            }

            @Override
            public void e() {
                // Stamps the time of the request that led to this show; the next requestShowAd
                // measures its gap from it.
                lastShownMillis = lastRequestMillis;
            }
        });
        interstitialAd.e(activity);
    }

    private void scheduleRetry(Activity activity) {
        long interval = getLoadIntervalMillis() - 8 * 1000;
        new CountDownTimer(interval, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                loadAdIfAllowed(activity);
            }
        }.start();
    }

    /**
     * Loads only when sessionActive is false; used for reloads after a show ends or a load fails.
     */
    public void loadAdIfAllowed(Activity activity) {
        if (!sessionActive) {
            loadAd(activity);
        }
    }

    public void loadAd(Activity activity) {
        // Refuses when there is no activity, an ad is already cached or a load is pending; inside
        // a session with a callback set, the caller still gets failed then dismissed so its flow
        // goes on.
        if (activity == null || interstitialAd != null || !canLoad) {
            if (sessionActive && callback != null) {
                AdCallback cb = callback;
                cb.onAdFailed();
                cb.onAdDismissed();
            }
            return;
        }
        if (adUnitId.equals("")) {
            adUnitId = "ca-app-pub-0000000000000000/0000000000";
        }
        // Cleared before the request goes out, so any overlapping call is turned away until b or a
        // runs.
        canLoad = false;
        g_2 request = new g_2.a_2().g();
        d3.a_2.b(
                activity, adUnitId, request,
                new d3.b_2() {
                    @Override
                    public void b(d3.a_2 ad) {
                        interstitialAd = ad;
                        canLoad = true;
                        if (callback != null && sessionActive) {
                            callback.onAdLoaded(interstitialAd);
                            showLoadedAd(activity);
                        }
                    }

                    @Override
                    public void a(l_2 loadAdError) {
                        canLoad = true;
                        interstitialAd = null;
                        if (sessionActive) {
                            callback.onAdFailed();
                            callback.onAdDismissed();
                            failedSinceRequest = true;
                        } else if (!failedSinceRequest) {
                            failedSinceRequest = true;
                            loadAdIfAllowed(activity);
                        }
                    }
                });
    }

    public void requestShowAd(Activity activity, AdCallback cb, boolean preload, boolean exit) {
        lastRequestMillis = System.currentTimeMillis();
        callback = cb;
        // Example: lastShownMillis 100000 and a request at 101500 give a gap of 1500, under 3000,
        // so unless exit is true the callback only hears dismissed.
        boolean timeLimit = lastRequestMillis - lastShownMillis < getLoadIntervalMillis();
        if (timeLimit && !exit) {
            callback.onAdDismissed();
            return;
        }
        failedSinceRequest = false;
        if (isAdLoaded()) {
            // preload is stored only on this path; the dismiss handlers in showLoadedAd read it to
            // decide on a follow-up load.
            preloadAfterShow = preload;
            showLoadedAd(activity);
        } else if (sessionActive) {
            callback.onAdRequested();
            loadAd(activity);
        } else {
            callback.onAdDismissed();
            loadAdIfAllowed(activity);
        }
    }
}
