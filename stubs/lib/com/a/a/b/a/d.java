// Stand-in for the app's obfuscated Universal Image Loader: image scale type (UIL's ImageScaleType).
package com.a.a.b.a;

public enum d {
    EXACTLY
}
