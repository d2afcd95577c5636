// Stand-in for the app's obfuscated Universal Image Loader: holds the memory-cache entry type.
package com.a.a.b.b;

import android.graphics.Bitmap;

public class b_2 {
    /** A memory-cache entry. */
    public static class a_2 {
        public final Bitmap a;

        public a_2(Bitmap bitmap, boolean flag) {
            this.a = bitmap;
        }
    }
}
