// Stand-in for Google Mobile Ads' InterstitialAd: a test ad that shows nothing on screen; showing it reports it
// shown, then dismissed.
package d3;

import android.app.Activity;
import android.content.Context;

import q2.g_2;
import q2.k_2;

public class a_2 {
    private k_2 callback;

    /** load: answered as q2.g_2 says. */
    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        // Ignores context and ad unit id, which InterstitialAd.load uses.
        request.answer(() -> loadCallback.b(new a_2()), loadCallback::a);
    }

    /** setFullScreenContentCallback. */
    public void c(k_2 callback) {
        this.callback = callback;
    }

    /** show. */
    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
