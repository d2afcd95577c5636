// Stand-in for the app's obfuscated Universal Image Loader: load callbacks (UIL's ImageLoadingListener, with a flag on completion).
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.b_2;

public interface a_2 {
    /** Started. */
    void a(String imageUri, View view);

    /** Failed. */
    void a(String imageUri, View view, b_2 failReason);

    /** Complete. */
    void a(String imageUri, View view, Bitmap loadedImage, boolean finished);

    /** Cancelled. */
    void b(String imageUri, View view);
}
