/*
 * Static front end for image work that all goes through e_2.a(): one-time setup with an image
 * cache directory, display and background-load calls, and bitmap lookups and inserts by key.
 * initImageLoader hands the built configuration to e_2.a(). The display and load methods pick one
 * of five option sets built once in the static block. Bitmap lookups return a bitmap only when the
 * entry holds one that is not recycled, else null.
 */
package com.jalviro.stranger.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.c_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.ImageInfo;
import com.jalviro.stranger.type.Gender;
import com.jalviro.utils.FileUtils;

import java.io.File;

public final class ImageLoaderHelper {
    /**
     * The five option sets are assigned once in the static block below and shared by all callers.
     */
    private static c_2 imageOptions;
    private static c_2 headOptions;
    private static c_2 fallbackHeadOptions;
    private static c_2 roundedImageOptions;
    private static c_2 circularImageOptions;

    /**
     * Uses the key exactly as given, with no derivation from a URL; this is the same key form that
     * cacheBitmap writes with.
     */
    public static Bitmap getCachedBitmap(String cacheKey) {
        com.a.a.b.b.b_2.a_2 result = e_2.a().f().a().a(cacheKey);
        return result != null && result.a != null && !result.a.isRecycled() ? result.a : null;
    }

    public static void clearMemoryCache() {
        e_2.a().e();
    }

    /**
     * Creates the configured directory first; if it still is not a directory afterwards, the
     * directory from com.a.a.c.h.a(context) is used instead.
     */
    public static void initImageLoader(Context context) {
        FileUtils.createDirectory(AppConfig.Paths.imageCacheDir);
        File dir;
        if(FileUtils.isDirectory(AppConfig.Paths.imageCacheDir)) {
            dir = new File(AppConfig.Paths.imageCacheDir);
        } else {
            dir = com.a.a.c.h.a(context);
        }

        f_2.a_2 configBuilder = new f_2.a_2(context).a(3).a().a(new com.a.a.a.a.b.b_2()).a(new com.a.a.a.a.a.b_2(dir)).b(52428800).a(com.a.a.b.a.g.LIFO);
        // The debug flag only adds the extra b() call; every other builder setting is fixed.
        if(AppConfig.DebugConfig.debugEnabled) {
            configBuilder.b();
        }

        f_2 finalConfig = configBuilder.c();
        e_2.a().a(finalConfig);
    }

    public static void displayHeadOf(Gender gender, String imgUrl, ImageView imageView) {
        c_2 headOption = headOptions;
        displayImageWithOptions(imgUrl, imageView, headOption);
    }

    /**
     * With imageInfo present, its small URL is shown with headOptions. Otherwise the config's head
     * URL for index is shown with fallbackHeadOptions, whose drawables match headOptions.
     */
    public static void displayHead(int index, ImageInfo imageInfo, ImageView imageView) {
        if(imageInfo != null) {
            displayImageWithOptions(imageInfo.getSmallUrl(), imageView, headOptions);
        } else {
            String headUrl = AppState.getInstance().getConfigInfo().getHeadUrl(index);
            displayImageWithOptions(headUrl, imageView, fallbackHeadOptions);
        }

    }

    public static void displayImage(String imageUrl, ImageView imageView) {
        c_2 options = imageOptions;
        displayImageWithOptions(imageUrl, imageView, options);
    }

    public static void displayImageWithOptions(String imageUrl, ImageView imageView, c_2 displayOptions) {
        displayImageWithListener(imageUrl, imageView, displayOptions, null);
    }

    /**
     * Every display variant here ends in this call; a null listener means no callbacks are made.
     */
    public static void displayImageWithListener(String imageUrl, ImageView imageView, c_2 displayOptions, com.a.a.b.f.a_2 loadingListener) {
        e_2.a().a(imageUrl, imageView, displayOptions, loadingListener);
    }

    public static void loadImage(String imageUrl, com.a.a.b.f.a_2 loadingListener) {
        c_2 options = imageOptions;
        e_2.a().a(imageUrl, options, loadingListener);
    }

    public static void cacheBitmap(String cacheKey, Bitmap bitmap) {
        e_2.a().f().a().a(cacheKey, new com.a.a.b.b.b_2.a_2(bitmap, false));
    }

    public static void clearImageCache() {
        // Makes the same call as clearMemoryCache.
        e_2.a().e();
    }

    /**
     * Unlike getCachedBitmap, this first derives the key from the URL with com.a.a.c.f.a and
     * config.b(), so callers pass the image URL itself. ExpressionSpanUtils and SpanImageListener
     * look up expression images this way.
     */
    public static Bitmap getCachedBitmapByUri(String imageUrl) {
        f_2 config = e_2.a().f();
        String resolvedCacheKey = com.a.a.c.f.a(imageUrl, config.b());
        com.a.a.b.b.b_2.a_2 result = config.a().a(resolvedCacheKey);
        if(result != null && result.a != null && !result.a.isRecycled()) {
            return result.a;
        }

        return null;
    }

    public static void pauseLoading() {
        e_2.a().c();
    }

    public static void displayRoundedImage(String imgUrl, ImageView imageView) {
        c_2 options = roundedImageOptions;
        displayImageWithListener(imgUrl, imageView, options, null);
    }

    /**
     * Makes the same call as loadImage; ExpressionSpanUtils and SpanImageListener fetch expression
     * images through it.
     */
    public static void loadImageAsync(String imgUrl, com.a.a.b.f.a_2 listener) {
        c_2 options = imageOptions;
        e_2.a().a(imgUrl, options, listener);
    }

    public static void removeCachedImage(String imageUrl) {
        e_2 loader = e_2.a();
        f_2 config = loader.f();
        // Derives the key the same way getCachedBitmapByUri does, so the entry looked up there is
        // the one targeted here.
        String cacheKey = com.a.a.c.f.a(imageUrl, config.b());
        loader.b().b(cacheKey);
        loader.d().b(cacheKey);
        com.a.a.c.f.a(imageUrl, loader.b());
        com.a.a.c.a_2.a(imageUrl, loader.d());
    }

    /**
     * Starts a load with imageOptions and no listener, so no caller is notified when it ends.
     */
    public static void preloadImage(String imageUrl) {
        loadImageAsync(imageUrl, (com.a.a.b.f.a_2)null);
    }

    static {
        // imageOptions uses image_loading in the first drawable slot and image_load_failed in the
        // other two, with RGB_565 bitmaps and EXACTLY scaling.
        imageOptions = (new c_2.a_2()).a(R.drawable.image_loading).c(R.drawable.image_load_failed).b(R.drawable.image_load_failed).d(true).b(true).a(true).c(true).a(com.a.a.b.a.d.EXACTLY).d(true).a(Bitmap.Config.RGB_565).a();
        // The two head sets come from identical chains, with default_head in all three drawable
        // slots.
        headOptions = (new c_2.a_2()).a(R.drawable.default_head).c(R.drawable.default_head).b(R.drawable.default_head).d(true).b(true).a(true).c(true).a(com.a.a.b.a.d.EXACTLY).d(true).a(Bitmap.Config.RGB_565).a();
        fallbackHeadOptions = (new c_2.a_2()).a(R.drawable.default_head).c(R.drawable.default_head).b(R.drawable.default_head).d(true).b(true).a(true).c(true).a(com.a.a.b.a.d.EXACTLY).d(true).a(Bitmap.Config.RGB_565).a();
        // The rounded and circular sets differ from imageOptions only by adding a processor from
        // this package and passing a(false) where imageOptions passes a(true).
        roundedImageOptions = (new c_2.a_2()).a(R.drawable.image_loading).c(R.drawable.image_load_failed).b(R.drawable.image_load_failed).d(true).b(true).a(new RoundedBitmapProcessor()).a(false).c(true).a(com.a.a.b.a.d.EXACTLY).d(true).a(Bitmap.Config.RGB_565).a();
        circularImageOptions = (new c_2.a_2()).a(R.drawable.image_loading).c(R.drawable.image_load_failed).b(R.drawable.image_load_failed).d(true).b(true).a(new CircularBitmapProcessor()).a(false).c(true).a(com.a.a.b.a.d.EXACTLY).d(true).a(Bitmap.Config.RGB_565).a();
    }
}
