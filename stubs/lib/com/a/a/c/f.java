// Stand-in for the app's obfuscated Universal Image Loader: memory-cache keys (UIL's MemoryCacheUtils).
package com.a.a.c;

import com.a.a.a.b.c;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class f {
    /** The memory-cache key of an image at this size. */
    public static String a(String imageUri, ImageSize size) {
        return MemoryCacheUtils.generateKey(imageUri, size);
    }

    /** Removes every size of an image from the memory cache. */
    public static void a(String imageUri, c memoryCache) {
        MemoryCacheUtils.removeFromCache(imageUri, memoryCache);
    }
}
