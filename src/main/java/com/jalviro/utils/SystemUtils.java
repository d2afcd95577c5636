package com.jalviro.utils;

import android.app.ActivityThread;
import android.content.Context;

/**
 * System state for callers that hold no Context.
 */
public class SystemUtils
{
    public static boolean isNetworkAvailable()
    {
        Context context = ActivityThread.currentApplication();
        return context != null && KeyboardUtils.isNetworkAvailable(context);
    }
}
