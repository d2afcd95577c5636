// Stand-in for the app's obfuscated Universal Image Loader: the loader, handed on to UIL's ImageLoader.
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.a.b_2;
import com.a.a.a.b.c;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class e_2 {
    private static final e_2 instance = new e_2();
    private final ImageLoader loader = ImageLoader.getInstance();
    private volatile f_2 configuration;

    public static e_2 a() {
        return instance;
    }

    /** Sets the loader up. */
    public synchronized void a(f_2 config) {
        configuration = config;
        loader.init(config.configuration);
    }

    /** Shows an image in a view. */
    public void a(String uri, ImageView view, c_2 options, com.a.a.b.f.a_2 listener) {
        loader.displayImage(uri, view, options.options, adapt(listener));
    }

    /** Loads an image. */
    public void a(String uri, c_2 options, com.a.a.b.f.a_2 listener) {
        loader.loadImage(uri, options.options, adapt(listener));
    }

    /** The memory cache. */
    public c b() {
        return configuration.a();
    }

    /** Stops the running loads and drops those waiting. */
    public void c() {
        loader.stop();
    }

    /** The disk cache. */
    public b_2 d() {
        return configuration.diskCache;
    }

    /** Empties the memory cache. */
    public void e() {
        loader.clearMemoryCache();
    }

    /** The configuration. */
    public f_2 f() {
        return configuration;
    }

    private static ImageLoadingListener adapt(final com.a.a.b.f.a_2 listener) {
        return listener == null ? null : new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                listener.a(uri, view);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason reason) {
                listener.a(uri, view, new com.a.a.b.a.b_2(reason));
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                listener.a(uri, view, bitmap, true);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                listener.b(uri, view);
            }
        };
    }
}
