// Stand-in for the app's obfuscated Universal Image Loader: disk-cache entries (UIL's DiskCacheUtils).
package com.a.a.c;

import com.a.a.a.a.a.b_2;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

public class a_2 {
    /** Removes an image from the disk cache. */
    public static boolean a(String imageUri, b_2 diskCache) {
        return diskCache != null && DiskCacheUtils.removeFromCache(imageUri, diskCache);
    }
}
