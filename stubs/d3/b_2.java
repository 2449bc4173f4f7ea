// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback.
package d3;

import q2.l_2;

public abstract class b_2 {
    /** onAdLoaded. */
    public void b(a_2 ad) {
    }

    /** onAdFailedToLoad. */
    public void a(l_2 error) {
    }
}
