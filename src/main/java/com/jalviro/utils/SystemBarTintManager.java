package com.jalviro.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Reads the system bar sizes of an activity's window.
 */
public class SystemBarTintManager
{
    private final Config config;

    public SystemBarTintManager(Activity activity)
    {
        config = new Config(activity.getResources());
    }

    /** The bar sizes. */
    public Config a()
    {
        return config;
    }

    public static class Config
    {
        private final int statusBarHeight;

        Config(Resources res)
        {
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        /** The status bar height in pixels. */
        public int b()
        {
            return statusBarHeight;
        }
    }
}
