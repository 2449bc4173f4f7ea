// Stand-in for Glide: an image loader that really loads file:///android_asset/ paths from the app's assets and
// other URLs through java.net.URL, decoded by BitmapFactory. No caching, no resizing.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    /** with(Context). */
    public static RequestManager t(Context context) {
        // A new manager each call; Glide shares one per lifecycle.
        return new RequestManager(context);
    }

    /** with(Activity). */
    public static RequestManager u(Activity activity) {
        return new RequestManager(activity);
    }
}
