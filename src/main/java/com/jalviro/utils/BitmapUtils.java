/*
 * Converts between Drawables, Bitmaps and compressed byte arrays, and saves bitmaps to disk under
 * a size budget. saveBitmap runs compressToBytes first, then passes the bytes to FileUtils, which
 * creates the file's folders and writes through a temporary file. The two toDrawable variants
 * differ only in the divisor used to derive the target density. cropSquareJpeg works on its own
 * and may recycle the caller's bitmap.
 */
package com.jalviro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils
{
    /**
     * The caller must pass a BitmapDrawable or null; any other Drawable subclass makes the cast
     * throw ClassCastException.
     */
    public static Bitmap getBitmap(Drawable drawable)
    {
        return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
    }

    public static Drawable toDrawable(Context context, Bitmap b)
    {
        BitmapDrawable drawable = b == null ? null : new BitmapDrawable(b);
        if (drawable != null)
        {
            if (context != null)
            {
                int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                // The target density is densityDpi squared divided by 240. For example, 480 dpi
                // gives 480 * 480 / 240 = 960 and 240 dpi gives 240. With no context the density
                // is left as the drawable's default.
                drawable.setTargetDensity((int) (densityDpi * 1f / 240f * densityDpi));
            }
            // This must run after setTargetDensity, because the intrinsic width and height are
            // scaled by the target density just set.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static Drawable toDrawableDense(Context context, Bitmap b)
    {
        BitmapDrawable denseDrawable = b == null ? null : new BitmapDrawable(b);
        if (denseDrawable != null)
        {
            if (context != null)
            {
                int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                // Same formula with a divisor of 400, so 480 dpi gives 480 * 480 / 400 = 576.
                denseDrawable.setTargetDensity((int) (densityDpi * 1f / 400f * densityDpi));
            }
            denseDrawable.setBounds(0, 0, denseDrawable.getIntrinsicWidth(), denseDrawable.getIntrinsicHeight());
        }
        return denseDrawable;
    }

    /**
     * Synchronized on the class, so concurrent saves through this method run one after another.
     * Returns false for a null bitmap or an empty path, and otherwise returns the write result
     * from FileUtils.writeStream.
     */
    public static synchronized boolean saveBitmap(Bitmap bitmap, String filePath, int maxKbSize)
    {
        boolean ret = false;
        if (bitmap != null && !TextUtils.isEmpty(filePath))
        {
            // Creates any missing parent folders up front. The return value is ignored because it
            // is false when the file already exists.
            FileUtils.createFile(filePath);
            byte[] bytes = compressToBytes(bitmap, maxKbSize);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ret = FileUtils.writeStream(filePath, bais);
        }
        return ret;
    }

    public static byte[] compressToBytes(Bitmap bitmap, int maxKbSize)
    {
        byte[] ret = null;
        if (bitmap != null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            int options = 100;

            // Starts from lossless PNG and only falls back to JPEG at quality 100, 90, 80 and so
            // on while the result is over maxKbSize times 1024 bytes. It stops after quality 0
            // even if the result is still over the limit.
            while (baos.toByteArray().length > maxKbSize * 1024 && options >= 0)
            {
                // The reset discards the previous attempt, so each pass measures only the newest
                // encoding. A maxKbSize of 0 or less runs all eleven JPEG passes and returns the
                // quality-0 result.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }

            ret = baos.toByteArray();
        }
        return ret;
    }

    public static byte[] cropSquareJpeg(Bitmap source, boolean needDestoryBitmap)
    {
        byte[] ret = null;
        int height = source.getHeight();
        int width = source.getWidth();
        // The side is the shorter dimension. The crop starts at the top-left corner, so an 800x600
        // source keeps its leftmost 600x600 pixels.
        int length = height > width ? width : height;

        // RGB_565 has no alpha channel, so transparent pixels are lost in the output.
        Bitmap result = Bitmap.createBitmap(length, length, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        Rect sourceRect = new Rect(0, 0, length, length);
        Rect destRect = new Rect(0, 0, length, length);
        canvas.drawBitmap(source, sourceRect, destRect, null);
        // The source is recycled only after drawing, because it must still be valid for
        // drawBitmap.
        if(needDestoryBitmap)
        {
            source.recycle();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The square bitmap is recycled right after compression; only the JPEG bytes survive the
        // call.
        result.recycle();

        ret = baos.toByteArray();
        try
        {
            baos.close();
        }
        catch (Exception e)
        {
        }
        return ret;
    }
}
