// Stand-in for the app's obfuscated Universal Image Loader: a disk cache in a folder, handed on to UIL's UnlimitedDiskCache.
package com.a.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b_2 extends UnlimitedDiskCache {
    public b_2(File cacheDir) {
        super(cacheDir);
    }

    /** Removes an entry. */
    public boolean b(String key) {
        return remove(key);
    }
}
