// Stand-in for the app's obfuscated Universal Image Loader: storage folders (UIL's StorageUtils).
package com.a.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class h {
    /** The cache folder. */
    public static File a(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }
}
