package com.jalviro.stranger.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放平移的图片：基础矩阵把图片适配到视图，附加矩阵记录缩放和平移。
 * 每次平移调 onTranslate，每次缩放调 onScale，子类借此同步自己画的东西。
 */
public abstract class ImageViewTouchBase extends ImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected final DisplayedBitmap displayedBitmap = new DisplayedBitmap();
    private float maxZoom = 1f;
    private BitmapRecycler recycler;

    /** Gets a bitmap that the view no longer shows. */
    public interface BitmapRecycler {
        void recycle(Bitmap b);
    }

    /** The bitmap being shown. */
    public static class DisplayedBitmap {
        private Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(BitmapRecycler recycler) {
        this.recycler = recycler;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmapResetBase(bitmap, true);
    }

    /** Drops the bitmap (handing it to the recycler). */
    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    /** Shows the bitmap (handing the old one to the recycler); with resetSupp the zoom and pan start over. */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        Bitmap old = displayedBitmap.bitmap;
        displayedBitmap.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        if (old != null && old != bitmap && recycler != null) {
            recycler.recycle(old);
        }
        if (resetSupp) {
            suppMatrix.reset();
        }
        fitBase();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitBase();
        }
    }

    private void fitBase() {
        Bitmap bitmap = displayedBitmap.bitmap;
        float w = getWidth(), h = getHeight();
        baseMatrix.reset();
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float scale = Math.min(Math.min(w / bw, 3f), Math.min(h / bh, 3f));
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        maxZoom = Math.max(1f, Math.max(bw / w, bh / h) * 4f);
        setImageMatrix(getUnrotatedMatrix());
    }

    /** Base fit times the user's zoom and pan, mapping bitmap pixels to view pixels. */
    public Matrix getUnrotatedMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    protected void onTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getUnrotatedMatrix());
    }

    protected void onScale(float scale, float centerX, float centerY) {
        suppMatrix.postScale(scale, scale, centerX, centerY);
        setImageMatrix(getUnrotatedMatrix());
    }

    public void panBy(float dx, float dy) {
        onTranslate(dx, dy);
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, maxZoom);
        onScale(scale / getScale(), centerX, centerY);
        center(true, true);
    }

    public void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        final float from = getScale();
        final long start = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(durationMs, System.currentTimeMillis() - start);
                zoomTo(from + (scale - from) * t / durationMs, centerX, centerY);
                if (t < durationMs) {
                    handler.post(this);
                }
            }
        });
    }

    /** Centres the image on an axis where it is smaller than the view, else closes any gap at an edge. */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = displayedBitmap.bitmap;
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getUnrotatedMatrix().mapRect(rect);
        float dx = horizontal ? centerDelta(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? centerDelta(rect.top, rect.bottom, getHeight()) : 0;
        if (dx != 0 || dy != 0) {
            onTranslate(dx, dy);
        }
    }

    private static float centerDelta(float start, float end, int size) {
        float length = end - start;
        if (length < size) {
            return (size - length) / 2f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
