/*
 * Passes a loaded bitmap to its target, converting it through BitmapUtils when the target yields a
 * view, and doing nothing for a null target.
 */
package com.jalviro.stranger.network;

import android.graphics.Bitmap;
import android.view.View;

import com.jalviro.utils.BitmapUtils;

final class RoundedBitmapProcessor implements com.a.a.b.c.a_2 {
    @Override
    public void a(Bitmap bitmap, com.a.a.b.e.a_2 imageAware, com.a.a.b.a.f loadedFrom) {
        if(imageAware != null) {
            View view = imageAware.d();
            if(view != null) {
                imageAware.a(BitmapUtils.toDrawableDense(view.getContext(), bitmap));
            } else {
                // Without a view there is no Context for the conversion, so the unconverted bitmap
                // is passed instead.
                imageAware.a(bitmap);
            }

        }
    }
}
