// Stand-in for Google Mobile Ads' AdRequest. The ad service can't be reached here, so every load made with a
// request is answered on the main thread with a test ad, or with no fill after a test's answerWithNoFill(true).
package q2;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class g_2 {
    private static boolean noFill;

    /** For tests: true makes every later load fail with no fill; false serves test ads again. */
    public static void answerWithNoFill(boolean value) {
        noFill = value;
    }

    /** Answers a load made with this request: onAd runs when an ad is served, onError when none is. */
    public void answer(Runnable onAd, Consumer<l_2> onError) {
        boolean fill = !noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                onAd.run();
            } else {
                onError.accept(new l_2(3, "No fill."));
            }
        });
    }

    /** AdRequest.Builder. */
    public static class a_2 {
        /** build. */
        public g_2 g() {
            return new g_2();
        }
    }
}
