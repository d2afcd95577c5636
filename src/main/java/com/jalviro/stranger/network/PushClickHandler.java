/*
 * Handles taps on push notifications. A custom action is read as an integer screen code and mapped
 * through TargetScreen. The message and main codes become broadcasts limited to this app's
 * package. Anything else, including text that is not a number, falls back to launching the app.
 * URL taps open WebActivity.
 */
package com.jalviro.stranger.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalviro.log.Logger;
import com.jalviro.stranger.activity.WebActivity;
import com.jalviro.stranger.type.TargetScreen;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class PushClickHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Logger.debug("FamiliarStranger", "UMessage: open dealWithCustomAction: " + msg.custom);

        String custom = msg.custom;

        try {
            // parseInt throws NumberFormatException for null or non-numeric text, and the catch
            // turns that into an app launch. For example, "abc" leads to launchApp, "0" to the
            // MESSAGE broadcast, and "7" to UNKNOWN and the default branch.
            int type = Integer.parseInt(custom);
            TargetScreen screen = TargetScreen.fromCode(type);
            switch (screen) {
                case MESSAGE:
                    // setPackage keeps the broadcast from reaching receivers outside this app.
                    context.sendBroadcast(new Intent("com.jalviro.stranger.Intent.ACTION_NOTIFICATION_TO_MESSAGE").setPackage(context.getPackageName()));
                    break;
                case MAIN:
                    context.sendBroadcast(new Intent("com.jalviro.stranger.Intent.ACTION_NOTIFICATION_TO_MAIN").setPackage(context.getPackageName()));
                    break;
                default:
                    launchApp(context, msg);
                    break;
            }
        } catch (Exception e) {
            launchApp(context, msg);
            Logger.error("FamiliarStranger", "handleMessage(): dealWithCustomAction err|" + e.toString(), e);
        }
        // Runs after every path, the catch included, and puts the shared handler from
        // StatisticsUtils back on the push agent.
        PushAgent.getInstance(context).setMessageHandler(StatisticsUtils.messageHandler);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        Logger.debug("FamiliarStranger", "UMessage: open url: " + msg.url);
        // Null, empty or whitespace-only URLs are ignored, but the untrimmed URL is the one passed
        // on.
        if ((msg.url != null) && (!TextUtils.isEmpty(msg.url.trim()))) {
            Intent intent = new Intent(context, WebActivity.class);
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the launch works from any context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_url", msg.url);
            context.startActivity(intent);
        }
    }
}
