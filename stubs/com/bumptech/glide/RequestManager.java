// Stand-in for Glide's RequestManager (see Glide).
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** asBitmap. */
    public RequestBuilder e() {
        return new RequestBuilder(context);
    }

    /** load. */
    public RequestBuilder s(String url) {
        // Gives a Bitmap load, where Glide's load gives a Drawable one.
        return e().u0(url);
    }
}
