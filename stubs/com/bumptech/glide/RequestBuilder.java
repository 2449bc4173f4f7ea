// Stand-in for Glide's RequestBuilder (see Glide): one Bitmap load of one URL.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import k2.h_2;
import s1.a_2;
import u1.q_2;

public class RequestBuilder {
    private static final String ASSETS = "file:///android_asset/";
    private final Context context;
    private String url;
    private h_2<Bitmap> listener;

    RequestBuilder(Context context) {
        this.context = context;
    }

    /** load. */
    public RequestBuilder u0(String url) {
        this.url = url;
        return this;
    }

    /** listener: told of the load's success (f) or failure (c). */
    public RequestBuilder s0(h_2<Bitmap> listener) {
        this.listener = listener;
        return this;
    }

    /** submit: loads on a new thread at the image's own size; get() throws ExecutionException on a failure. */
    public Future<Bitmap> x0(int width, int height) {
        // Ignores width and height, while Glide's submit scales the image to fit them.
        FutureTask<Bitmap> task = new FutureTask<>(this::load);
        new Thread(task, "glide-load").start();
        return task;
    }

    /** into: loads on the calling thread and shows the image in the view, which stays as it is on a failure. */
    public void q0(ImageView view) {
        // Loads on the calling thread, while Glide's into must run on the main thread and loads in
        // the background.
        try {
            view.setImageBitmap(load());
        } catch (q_2 e) {
            Log.w("Glide", e.getMessage(), e.getCause());
        }
    }

    private Bitmap load() throws q_2 {
        boolean asset = url.startsWith(ASSETS);
        Bitmap bitmap;
        try (InputStream in = asset ? context.getAssets().open(url.substring(ASSETS.length())) : new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            throw fail(e);
        }
        if (bitmap == null) {
            throw fail(null);
        }
        if (listener != null) {
            listener.f(bitmap, url, null, asset ? a_2.LOCAL : a_2.REMOTE, true);
        }
        return bitmap;
    }

    private q_2 fail(Exception cause) {
        q_2 error = new q_2("Failed to load " + url, cause);
        if (listener != null) {
            listener.c(error, url, null, true);
        }
        return error;
    }
}
