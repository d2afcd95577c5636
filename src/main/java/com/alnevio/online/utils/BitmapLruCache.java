/*
 * An LRU cache for ImageLoader that keeps removed values instead of dropping them. Any removed
 * Bitmap that is not yet recycled, and any Drawable, is put into the owner's soft-reference map
 * under the same key. There getCachedObject can still find it until the garbage collector clears
 * it.
 */
package com.alnevio.online.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache {
    final ImageLoader owner;

    BitmapLruCache(ImageLoader owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    protected void saveEvictedEntry(boolean evicted, String key, Object oldValue, Object newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        if (oldValue != null) {
            if (oldValue instanceof Bitmap) {
                if (!((Bitmap) oldValue).isRecycled()) {
                    this.owner.softCache.put(key, new SoftReference(oldValue));
                }
            } else if (oldValue instanceof Drawable) {
                this.owner.softCache.put(key, new SoftReference(oldValue));
            }
        }

    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // LruCache calls this for evictions, explicit removals and replacements by put alike, so a
        // replaced value also lands in the soft map.
        this.saveEvictedEntry(evicted, (String) key, oldValue, newValue);
    }
}
