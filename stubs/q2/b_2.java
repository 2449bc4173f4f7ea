// Stand-in for Google Mobile Ads' AdError.
package q2;

public class b_2 {
    private final int code;
    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * AdError's toString gives JSON text instead.
     */
    @Override
    public String toString() {
        return code + ": " + message;
    }
}
