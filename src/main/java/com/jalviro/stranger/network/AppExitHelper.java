package com.jalviro.stranger.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalviro.stranger.connection.SocialHelper;
import com.jalviro.stranger.service.AppService;

/**
 * Leaves the app: closes every screen and stops the app's service; with kill, also the chat connection and the process.
 */
public class AppExitHelper {

    public static void exit(Activity activity) {
        exitApp(activity, false);
    }

    public static void exitApp(Context context, boolean kill) {
        com.actionbarsherlock.app.a_2.b();
        Context app = context.getApplicationContext();
        app.stopService(new Intent(app, AppService.class));
        if (kill) {
            SocialHelper.disconnect(app);
            StatisticsUtils.onKillProcess(app);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
