// Stand-in for the app's obfuscated Universal Image Loader: display options, handed on to UIL's DisplayImageOptions.
package com.a.a.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    /** The image shown when a load fails. */
    public Drawable b(Resources res) {
        return options.getImageOnFail(res);
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** The image while loading. */
        public a_2 a(int resId) {
            builder.showImageOnLoading(resId);
            return this;
        }

        /** The image for an empty address. */
        public a_2 b(int resId) {
            builder.showImageForEmptyUri(resId);
            return this;
        }

        /** The image when the load fails. */
        public a_2 c(int resId) {
            builder.showImageOnFail(resId);
            return this;
        }

        /** Clears the view before loading. */
        public a_2 a(boolean reset) {
            builder.resetViewBeforeLoading(reset);
            return this;
        }

        /** Keeps the image in the memory cache. */
        public a_2 b(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        /** Keeps the image in the disk cache. */
        public a_2 c(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        /** Follows the image's EXIF orientation. */
        public a_2 d(boolean consider) {
            builder.considerExifParams(consider);
            return this;
        }

        public a_2 a(com.a.a.b.a.d scaleType) {
            builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
            return this;
        }

        public a_2 a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public a_2 a(final com.a.a.b.c.a_2 displayer) {
            builder.displayer(new BitmapDisplayer() {
                @Override
                public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                    displayer.a(bitmap, new com.a.a.b.e.a_2(imageAware), com.a.a.b.a.f.valueOf(loadedFrom.name()));
                }
            });
            return this;
        }

        /** Builds the options. */
        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
