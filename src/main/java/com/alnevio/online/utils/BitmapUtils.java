/*
 * Bitmap helpers that decode files downsampled against twice the screen's pixel count and wrap
 * bitmaps as plain or nine-patch drawables scaled to the screen density. They also re-encode an
 * image file as a JPEG under 300 KB. decodeFileSampled reads the bounds first, asks BitmapSampler
 * for a sample size and then decodes. If decoding runs out of memory, it frees the ImageLoader
 * cache and raises the sample size. compressAndSave and ImageLoader both decode through it.
 */
package com.alnevio.online.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtils {
    public BitmapUtils() {
    }

    public static Bitmap decodeStream(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }

    public static Bitmap decodeFileSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only the width and height into options and allocates no pixels, so
        // the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a 1080x1920 screen gives a budget of 4,147,200 pixels. A 4000x3000 photo then
        // gets ceil(sqrt(12,000,000 / 4,147,200)) = 2, which stays 2 after rounding.
        options.inSampleSize = BitmapSampler.computeSampleSize(options, -1, AppUtils.getCurrentScreenWidth() * AppUtils.getCurrentScreenHeight() * 2);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = null;

        // On out-of-memory, free the cache and retry with a larger sample size
        do {
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                ImageLoader.getInstance().clearCache();
                System.gc();
                // Each out-of-memory retry raises inSampleSize by one. Once it equals 8, the loop
                // breaks with bitmap still null, so null is returned.
                if (options.inSampleSize != 8) {
                    ++options.inSampleSize;
                    continue;
                }
            }
            break;
        } while (true);
        return bitmap;

    }

    public static Drawable createDrawable(Context context, Bitmap bitmap) {
        BitmapDrawable drawable;
        if (bitmap == null) {
            drawable = null;
        } else {
            drawable = new BitmapDrawable(bitmap);
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
            int densityDpi = metrics.densityDpi;
            // The target density is densityDpi squared divided by 240. At 480 dpi this gives 960,
            // and at 240 dpi it stays 240.
            drawable.setTargetDensity((int) ((float) densityDpi * 1.0F / 240.0F * (float) densityDpi));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        return drawable;
    }

    /**
     * Static synchronized, so calls from different threads run one at a time. The source must
     * decode, because a null bitmap makes the first compress call throw.
     */
    public static synchronized void compressAndSave(String sourcePath, String targetPath) {
        Bitmap bitmap = decodeFileSampled(sourcePath);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Lower the JPEG quality until the output fits in 300 KB
            for (int quality = 100; stream.toByteArray().length > 300L * 1024L; quality -= 10) {
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            }

            FileUtils.writeToFile(targetPath, new ByteArrayInputStream(stream.toByteArray()));
        } finally {
            // The bitmap is recycled whether or not the write succeeded.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            try {
                stream.close();
            } catch (Exception e) {
                LogUtils.logDebug(e.toString());
            }
        }
    }

    public static Drawable createNinePatchDrawable(Context context, Bitmap bitmap) {
        Drawable drawable;
        if (bitmap == null) {
            drawable = null;
        } else {
            byte[] chunk = bitmap.getNinePatchChunk();
            // A bitmap without a valid nine-patch chunk falls back to a plain density-scaled
            // drawable.
            if (!NinePatch.isNinePatchChunk(chunk)) {
                drawable = createDrawable(context, bitmap);
            } else {
                Rect padding = new Rect();
                NinePatchChunk parsedChunk = NinePatchChunk.parse(chunk);
                // The padding parsed from the chunk becomes the drawable's content padding.
                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), parsedChunk.padding, null);
                ninePatchDrawable.getPadding(padding);
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
                int densityDpi = metrics.densityDpi;
                ninePatchDrawable.setTargetDensity((int) ((float) densityDpi * 1.0F / 240.0F * (float) densityDpi));
                drawable = ninePatchDrawable;
            }
        }
        return drawable;
    }
}
