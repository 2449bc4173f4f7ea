// Stand-in for Glide's RequestListener.
package k2;

import u1.q_2;

public interface h_2<R> {
    /** onLoadFailed. */
    boolean c(q_2 e, Object model, l2.h_2<R> target, boolean isFirstResource);

    /** onResourceReady. */
    boolean f(R resource, Object model, l2.h_2<R> target, s1.a_2 dataSource, boolean isFirstResource);
}
