// Stand-in for the app's obfuscated Universal Image Loader: the target of a load, handed on to UIL's ImageAware.
package com.a.a.b.e;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class a_2 {
    private final ImageAware imageAware;

    public a_2(ImageAware imageAware) {
        this.imageAware = imageAware;
    }

    /** The view, or null. */
    public View d() {
        return imageAware.getWrappedView();
    }

    public boolean a(Drawable drawable) {
        return imageAware.setImageDrawable(drawable);
    }

    public boolean a(Bitmap bitmap) {
        return imageAware.setImageBitmap(bitmap);
    }
}
