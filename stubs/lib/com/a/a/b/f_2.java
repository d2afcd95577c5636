// Stand-in for the app's obfuscated Universal Image Loader: loader configuration, handed on to UIL's ImageLoaderConfiguration.
package com.a.a.b;

import android.content.Context;
import android.util.DisplayMetrics;

import com.a.a.a.a.a.b_2;
import com.a.a.a.b.c;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Comparator;

public class f_2 {
    final ImageLoaderConfiguration configuration;
    private final c memoryCache;
    final b_2 diskCache;
    private final ImageSize maxImageSize;

    f_2(ImageLoaderConfiguration configuration, c memoryCache, b_2 diskCache, ImageSize maxImageSize) {
        this.configuration = configuration;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.maxImageSize = maxImageSize;
    }

    /** The memory cache. */
    public c a() {
        return memoryCache;
    }

    /** The size that images loaded with no target are cached at. */
    public ImageSize b() {
        return maxImageSize;
    }

    /** Keys of one image at two sizes ("uri_WxH") are equal; the app's own keys have no size. */
    private static final Comparator<String> SAME_IMAGE = new Comparator<String>() {
        @Override
        public int compare(String key1, String key2) {
            return imageOf(key1).compareTo(imageOf(key2));
        }

        private String imageOf(String key) {
            int sizeAt = key.lastIndexOf('_');
            return sizeAt < 0 ? key : key.substring(0, sizeAt);
        }
    };

    public static class a_2 {
        private final Context context;
        private final ImageLoaderConfiguration.Builder builder;
        private b_2 diskCache;
        private boolean oneSizeInMemory;

        public a_2(Context context) {
            this.context = context;
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** The number of loading threads. */
        public a_2 a(int threads) {
            builder.threadPoolSize(threads);
            return this;
        }

        /** Keeps one size of each image in memory. */
        public a_2 a() {
            oneSizeInMemory = true;
            return this;
        }

        public a_2 a(com.a.a.a.a.b.b_2 fileNameGenerator) {
            builder.diskCacheFileNameGenerator(fileNameGenerator);
            return this;
        }

        public a_2 a(b_2 cache) {
            diskCache = cache;
            builder.diskCache(cache);
            return this;
        }

        /** The disk cache's size in bytes. */
        public a_2 b(int bytes) {
            builder.diskCacheSize(bytes);
            return this;
        }

        public a_2 a(com.a.a.b.a.g order) {
            builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
            return this;
        }

        /** Writes debug logs. */
        public a_2 b() {
            builder.writeDebugLogs();
            return this;
        }

        /** Builds the configuration. */
        public f_2 c() {
            c memoryCache = new c((int) (Runtime.getRuntime().maxMemory() / 8));
            builder.memoryCache(oneSizeInMemory ? new FuzzyKeyMemoryCache(memoryCache, SAME_IMAGE) : memoryCache);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new f_2(builder.build(), memoryCache, diskCache,
                    new ImageSize(metrics.widthPixels, metrics.heightPixels));
        }
    }
}
