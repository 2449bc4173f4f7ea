// Stand-in for Glide's DataSource: where a loaded image came from.
package s1;

public enum a_2 {
    /**
     * Glide's DataSource also has three cache sources.
     */
    LOCAL, REMOTE
}
