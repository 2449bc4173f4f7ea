/*
 * Records AdCallback calls in order. A first request gives requested, loaded, dismissed, and a
 * second one right after gives only dismissed. Exit brings the full sequence back, and with
 * answerWithNoFill(true), failed replaces loaded.
 */
package com.prisanex.thankyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private final List<String> events = new ArrayList<>();
    private final InterstitialAdManager.AdCallback callback = new InterstitialAdManager.AdCallback() {
        public void onAdRequested() {
            events.add("requested");
        }

        public void onAdFailed() {
            events.add("failed");
        }

        public void onAdLoaded(d3.a_2 ad) {
            events.add("loaded");
        }

        public void onAdDismissed() {
            events.add("dismissed");
        }
    };

    /** Static state outlives a test: a new singleton and served ads for each. */
    static void resetAds() throws Exception {
        // Nulls the private static instance field by reflection, so the next getInstance builds a
        // new manager; it is package-visible so StartTest can call it too.
        Field instance = InterstitialAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        q2.g_2.answerWithNoFill(false);
    }

    @Before
    public void setUp() throws Exception {
        resetAds();
    }

    /**
     * Each request uses a new activity and idles the main looper, so callbacks posted there are in
     * the list when it is returned; the shared list is cleared first.
     */
    private List<String> request(boolean exit) {
        events.clear();
        InterstitialAdManager.getInstance().requestShowAd(Robolectric.setupActivity(Activity.class), callback, false, exit);
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void showsThenThrottlesUnlessExit() {
        assertEquals(List.of("requested", "loaded", "dismissed"), request(false));
        // Right after a shown ad, the request is held back and only dismissed arrives, which
        // MainActivity treats as its cue to go on.
        assertEquals(List.of("dismissed"), request(false));
        assertEquals(List.of("requested", "loaded", "dismissed"), request(true));
    }

    @Test
    public void failedLoadReportsFailedThenDismissed() {
        q2.g_2.answerWithNoFill(true);
        assertEquals(List.of("requested", "failed", "dismissed"), request(false));
    }
}
