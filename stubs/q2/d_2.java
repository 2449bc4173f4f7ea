// Stand-in for Google Mobile Ads' AdListener.
package q2;

public abstract class d_2 {
    /** onAdFailedToLoad. */
    public void e(l_2 error) {
    }
}
