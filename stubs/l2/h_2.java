// Stand-in for Glide's Target; the stand-in loader has none and hands its listeners null.
package l2;

/**
 * Empty here, unlike Glide's Target.
 */
public interface h_2<R> {
}
