package com.jalviro.stranger.network;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Clears the app's notifications.
 */
public class NotificationHelper {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void clearNotifications(Context ctx) {
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void clearAll() {
        if (context != null) {
            clearNotifications(context);
        }
    }
}
