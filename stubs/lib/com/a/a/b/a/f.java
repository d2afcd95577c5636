// Stand-in for the app's obfuscated Universal Image Loader: where an image came from (UIL's LoadedFrom).
package com.a.a.b.a;

public enum f {
    NETWORK, DISC_CACHE, MEMORY_CACHE
}
