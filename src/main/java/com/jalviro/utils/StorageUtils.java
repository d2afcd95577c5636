package com.jalviro.utils;

import android.content.Context;

import java.io.File;

/**
 * Storage locations.
 */
public class StorageUtils
{
    /**
     * The app's external cache folder when mounted, else its internal one.
     */
    public static String getCacheDir(Context context)
    {
        File dir = context.getExternalCacheDir();
        if (dir == null)
        {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
