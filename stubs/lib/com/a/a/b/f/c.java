// Stand-in for the app's obfuscated Universal Image Loader: load callbacks that do nothing (UIL's SimpleImageLoadingListener).
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.b_2;

public class c implements a_2 {
    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage, boolean finished) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
