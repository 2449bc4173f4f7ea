// Stand-in for Google Mobile Ads' AdLoader of native ads: serves the test ad that g_2 answers with.
package q2;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class f_2 {
    private final NativeAd.OnNativeAdLoadedListener onAd;
    private final d_2 listener;

    private f_2(a_2 builder) {
        onAd = builder.onAd;
        listener = builder.listener;
    }

    /** loadAd. */
    public void a(g_2 request) {
        request.answer(() -> onAd.onNativeAdLoaded(new NativeAd("Test Ad: this is a test native ad", "Open", "Test advertiser")),
                error -> listener.e(error));
    }

    /** AdLoader.Builder. */
    public static class a_2 {
        private NativeAd.OnNativeAdLoadedListener onAd;
        private d_2 listener;

        /**
         * Ignores context and ad unit id, which AdLoader sends with each load.
         */
        public a_2(Context context, String adUnitId) {
        }

        /** forNativeAd. */
        public a_2 b(NativeAd.OnNativeAdLoadedListener onAd) {
            this.onAd = onAd;
            return this;
        }

        /** withAdListener. */
        public a_2 c(d_2 listener) {
            this.listener = listener;
            return this;
        }

        /** build. */
        public f_2 a() {
            return new f_2(this);
        }
    }
}
