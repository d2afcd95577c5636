// Stand-in for the app's obfuscated Universal Image Loader: shows a loaded bitmap (UIL's BitmapDisplayer).
package com.a.a.b.c;

import android.graphics.Bitmap;

public interface a_2 {
    void a(Bitmap bitmap, com.a.a.b.e.a_2 imageAware, com.a.a.b.a.f loadedFrom);
}
