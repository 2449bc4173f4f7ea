// Stand-in for Google Mobile Ads' FullScreenContentCallback.
package q2;

public abstract class k_2 {
    /** onAdDismissedFullScreenContent. */
    public void b() {
    }

    /** onAdFailedToShowFullScreenContent. */
    public void c(b_2 error) {
    }

    /** onAdShowedFullScreenContent. */
    public void e() {
    }
}
