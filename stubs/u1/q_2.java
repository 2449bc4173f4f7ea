// Stand-in for Glide's GlideException.
package u1;

public class q_2 extends Exception {
    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
