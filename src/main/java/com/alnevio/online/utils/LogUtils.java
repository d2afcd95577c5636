/*
 * Debug logging helpers that write under one tag and print only while Config.enabled is set.
 */
package com.alnevio.online.utils;

import android.util.Log;

import com.alnevio.online.config.Config;

public class LogUtils {
    public LogUtils() {
    }

    public static void logException(Exception e) {
        if (e != null) {
            // When e has a cause, the cause's trace is logged in place of e's, so e's own frames
            // are left out.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause != null) {
                String stackTrace = Log.getStackTraceString(cause);
                if (Config.enabled) {
                    Log.d("SocialSdk-Online", stackTrace);
                }
            }
        }
    }

    public static void logDebug(String message) {
        if (Config.enabled) {
            // Concatenating with "" makes a null message print as "null".
            Log.d("SocialSdk-Online", "" + message);
        }
    }

    public static void logInfo(String message) {
        if (Config.enabled) {
            Log.d("SocialSdk-Online", "" + message);
        }
    }
}
