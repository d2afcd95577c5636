/*
 * Finishes an expression image started by ExpressionSpanUtils by swapping the drawable inside the
 * placeholder DrawableSpan, then making the TextView redraw. The new drawable is the loaded bitmap
 * or a scaled image_load_failed picture. The failure override a(uri, view, failReason) and b(uri,
 * view) fall back to the bitmap from ImageLoaderHelper.getCachedBitmapByUri and route into a(uri,
 * view, bitmap, fromCache). b may also restart the load with this listener. The redraw is done on
 * the main thread.
 */
package com.jalviro.stranger.network;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.ActivityDelegate;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.span.DrawableSpan;
import com.jalviro.utils.BitmapUtils;

final class SpanImageListener extends com.a.a.b.f.c {
    /**
     * imageKey is the URL the load was started with, and textSize is the target height in pixels
     * for the failure picture.
     */
    final String imageKey;
    final Resources resources;
    final float textSize;
    final DrawableSpan drawableSpan;
    final Context context;
    /**
     * true re-sets the text so the layout picks up the new drawable size; false only re-lays out
     * and invalidates.
     */
    final boolean needsTextRefresh;
    final TextView textView;

    SpanImageListener(String imageKey, Resources resources, float textSize, DrawableSpan drawableSpan, Context context, boolean needsTextRefresh, TextView textView) {
        this.imageKey = imageKey;
        this.resources = resources;
        this.textSize = textSize;
        this.drawableSpan = drawableSpan;
        this.context = context;
        this.needsTextRefresh = needsTextRefresh;
        this.textView = textView;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage, boolean fromCache) {
        super.a(imageUri, view, loadedImage, fromCache);
        // A null bitmap is treated as failure and the failure picture is used. If that picture
        // cannot be turned into a Bitmap, the span keeps its placeholder and no redraw happens.
        if(loadedImage == null) {
            Drawable failedDrawable = this.resources.getDrawable(R.drawable.image_load_failed);
            Bitmap failedBitmap = BitmapUtils.getBitmap(failedDrawable);
            if(failedBitmap == null) {
                return;
            }
            float width = (float)failedBitmap.getWidth();
            float height = (float)failedBitmap.getHeight();
            BitmapDrawable drawable = new BitmapDrawable((Resources)null, failedBitmap);
            drawable.setBounds(0, 0, (int)width, (int)height);
            if(this.textSize > 0.0F) {
                // Example: a 16px square failure bitmap with textSize 40 gives scale 2.5 and
                // bounds (2, 2, 42, 42), including the 2px offset.
                float scale = this.textSize / height;
                if(scale != 1.0F) {
                    drawable.setBounds(2, 2, (int)(width * scale) + 2, (int)(scale * height) + 2);
                }
            }
            this.drawableSpan.setDrawable(drawable);
        } else {
            Drawable drawable = BitmapUtils.toDrawableDense(this.context, loadedImage);
            // The loaded image keeps its intrinsic size without text-size scaling, so it can
            // differ in size from the placeholder it replaces.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            this.drawableSpan.setDrawable(drawable);
        }

        // Views may only be touched on the main thread, so calls made on another thread post the
        // same refresh to the main looper.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(SpanImageListener.this.needsTextRefresh) {
                        // Setting the view's own text again forces a fresh layout, so the span's
                        // new drawable bounds are measured.
                        SpanImageListener.this.textView.setText(SpanImageListener.this.textView.getText());
                    } else {
                        SpanImageListener.this.textView.requestLayout();
                        SpanImageListener.this.textView.invalidate();
                    }
                }
            });
        } else if(this.needsTextRefresh) {
            this.textView.setText(this.textView.getText());
        } else {
            this.textView.requestLayout();
            this.textView.invalidate();
        }

    }

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b_2 failReason) {
        super.a(imageUri, view, failReason);
        Bitmap cached = ImageLoaderHelper.getCachedBitmapByUri(this.imageKey);
        if(cached != null && !cached.isRecycled()) {
            this.a(imageUri, (View)null, cached, false);
        } else {
            this.a(imageUri, (View)null, (Bitmap)null, false);
        }

    }

    @Override
    public void b(String imageUri, View view) {
        super.b(imageUri, view);
        ActivityDelegate activity = AppState.getInstance().getCurrentActivity();
        if(activity != null && !activity.isActive()) {
            Bitmap cached = ImageLoaderHelper.getCachedBitmapByUri(this.imageKey);
            if(cached != null && !cached.isRecycled()) {
                this.a(imageUri, (View)null, cached, false);
            } else {
                ImageLoaderHelper.loadImageAsync(this.imageKey, this);
            }
        }

    }
}
