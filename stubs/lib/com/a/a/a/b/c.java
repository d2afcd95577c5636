// Stand-in for the app's obfuscated Universal Image Loader: the memory cache, handed on to UIL's LruMemoryCache, read and written in b.b_2.a_2 entries.
package com.a.a.a.b;

import com.a.a.b.b.b_2;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class c extends LruMemoryCache {
    public c(int maxSize) {
        super(maxSize);
    }

    /** The entry under this key, or null. */
    public b_2.a_2 a(String key) {
        android.graphics.Bitmap bitmap = get(key);
        return bitmap == null ? null : new b_2.a_2(bitmap, false);
    }

    /** Puts an entry. */
    public boolean a(String key, b_2.a_2 entry) {
        return put(key, entry.a);
    }

    /** Removes an entry. */
    public void b(String key) {
        remove(key);
    }
}
