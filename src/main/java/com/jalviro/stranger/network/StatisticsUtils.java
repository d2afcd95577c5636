/*
 * Static front for the Umeng analytics, push, feedback, update and online-config SDKs. initSdk
 * prepares feedback push and starts StatisticsInitThread, which calls initPushAgent to register
 * the two shared handler objects held here. PushClickHandler reinstalls the message handler after
 * each tap, and PushMessageHandler calls back into isAppInForeground. Page tracking expects
 * onPageStart and onPageEnd in pairs with matching names. For updates, showUpdateNotification
 * either starts a silent download or posts a notification built by buildUpdateNotification with
 * the nested UpdateNotificationBuilder.
 */
package com.jalviro.stranger.network;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalviro.log.Logger;
import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.ConversationActivity;
import com.jalviro.stranger.activity.UpdateDialogActivity;
import com.jalviro.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class StatisticsUtils {
    /**
     * Shared by every initPushAgent call, so repeated calls reuse the same handler object.
     */
    private static final UmengNotificationClickHandler clickHandler = new PushClickHandler();

    /**
     * Package-visible so PushClickHandler can put it back on the push agent after handling a tap.
     */
    static final UmengMessageHandler messageHandler = new PushMessageHandler();

    /**
     * Returns the Umeng registration id, or the literal "unknown" when the context is null or the
     * id is empty.
     */
    public static String getPushToken(Context context) {
        if (context == null) {
            return "unknown";
        }
        String device_token = UmengRegistrar.getRegistrationId(context);

        if (StringUtils.isEmpty((CharSequence) device_token)) {
            return "unknown";
        }

        return device_token;
    }

    /**
     * Turns off activity duration tracking, debug mode and the SDK's uncaught-exception capture;
     * initSdk calls it during setup.
     */
    public static void disableDebug() {
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    /**
     * Builds one of two variants. With a downloaded apk (isInstall), a tap opens that file as a
     * package archive. Otherwise a tap opens UpdateDialogActivity with the update response, a null
     * file and the force flag. apk must be non-null when isInstall is true, since Uri.fromFile is
     * applied to it.
     */
    private static UpdateNotificationBuilder buildUpdateNotification(Context context, UpdateResponse updateInfo, boolean isInstall, File apk) {
        String notifyTitle = u.upd.a_2.v(context);


        String text;
        Intent intent;
        if (isInstall) {
            int installTextId = u.upd.c.a(context).f("UMDialog_InstallAPK");
            text = context.getString(installTextId);

            intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package-archive MIME type lets the VIEW intent resolve to the system installer.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        } else {
            int titleTextId = u.upd.c.a(context).f("UMUpdateTitle");
            text = context.getString(titleTextId);

            intent = new Intent(context, UpdateDialogActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("response", updateInfo);
            bundle.putString("file", null);
            bundle.putBoolean("force", UpdateConfig.isUpdateForce());
            intent.putExtras(bundle);

            // CLEAR_TOP closes activities stacked above an existing UpdateDialogActivity instead
            // of adding a second copy; NEW_TASK is needed because the PendingIntent fires outside
            // any Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Combined string of the two parts; setTitle below receives notifyTitle alone.
        String title = notifyTitle + text;

        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification replaces the extras of
        // an earlier matching PendingIntent; FLAG_IMMUTABLE is required for apps targeting Android
        // 12 or higher.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String info = updateInfo.a(context, isInstall);

        UpdateNotificationBuilder builder = new UpdateNotificationBuilder(context);
        // setBigText only takes effect on API 16 and up, while setTitle and setText keep their
        // string copies on every level.
        builder.setBigText(info).setTitle(notifyTitle).setText(text).d(title).a(pendingIntent).a(R.drawable.ic_launcher).b(true);
        return builder;
    }

    /**
     * Any Exception is logged and swallowed, so a failed update notification does not reach the
     * caller.
     */
    public static void showUpdateNotification(Context context, UpdateResponse updateInfo) {
        try {
            File apk = UmengUpdateAgent.downloadedFile(context, updateInfo);
            // A non-null file means the update is already downloaded, so the install variant is
            // chosen.
            boolean isInstall = apk != null;

            // If the update is not yet downloaded and silent download is on, the download starts
            // and no notification is posted.
            if (!isInstall && UpdateConfig.isSilentDownload()) {
                UmengUpdateAgent.startDownload(context, updateInfo);
            } else {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                UpdateNotificationBuilder builder = buildUpdateNotification(context, updateInfo, isInstall, apk);
                // The fixed id 0 makes each new update notification replace the previous one
                // posted here.
                manager.notify(0, builder.build());
            }
        } catch (Exception e) {
            Logger.error("FamiliarStranger", "StatisticsUtils showUpdateNotification(...) err|" + e.toString(), e);
        }
    }

    public static void onPageStart(Context context, CharSequence pageName) {
        // pageName + "" turns a null name into the string "null" instead of throwing; onResume is
        // reported too, matching the onPause in onPageEnd.
        MobclickAgent.onPageStart(pageName + "");
        MobclickAgent.onResume(context);
    }

    public static void reportError(Context application, String error) {
        MobclickAgent.reportError(application, error);
    }

    public static void reportException(Context application, Throwable error) {
        MobclickAgent.reportError(application, error);
    }

    public static void startPushAgent(Context application) {
        // The agent is configured and enabled through initPushAgent before onAppStart is reported.
        initPushAgent(application).onAppStart();
    }

    public static void onPageEnd(Context context, CharSequence pageName) {
        MobclickAgent.onPageEnd(pageName + "");
        MobclickAgent.onPause(context);
    }

    public static void onEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static PushAgent initPushAgent(Context application) {
        // Uses the application context even when handed an Activity; both handlers are installed
        // before enable() switches the agent on.
        PushAgent mPushAgent = PushAgent.getInstance(application.getApplicationContext());

        mPushAgent.setNotificationClickHandler(clickHandler);
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setNoDisturbMode(23, 0, 7, 0);
        mPushAgent.enable();

        return mPushAgent;
    }

    public static void initSdk(Context application) {
        // Feedback push setup and the debug switches run synchronously; push-agent setup and the
        // online-config update follow on StatisticsInitThread.
        FeedbackPush.getInstance(application.getApplicationContext()).init(ConversationActivity.class, true);
        disableDebug();
        OnlineConfigAgent.getInstance().setDebugMode(false);
        new StatisticsInitThread("StatisticsUtilsInit", application).start();
    }

    public static void updateOnlineConfig(Context application) {
        OnlineConfigAgent.getInstance().setDebugMode(false);
        // Reuses the StatisticsUtilsInit thread name, so this thread and the one from initSdk look
        // alike in thread dumps.
        new OnlineConfigThread("StatisticsUtilsInit", application).start();
    }

    public static void onKillProcess(Context application) {
        MobclickAgent.onKillProcess(application);
    }

    public static void openFeedback(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added before startActivity, so context should be an
        // Activity; audio feedback is closed and the welcome info removed before the conversation
        // opens.
        FeedbackAgent agent = new FeedbackAgent(context);
        agent.closeAudioFeedback();
        agent.removeWelcomeInfo();
        Intent intent = new Intent();
        intent.setClass(context, ConversationActivity.class);
        intent.putExtra("conversation_id", agent.getDefaultConversation().getId());

        context.startActivity(intent);
    }

    public static void syncFeedback(Context context) {
        new FeedbackAgent(context).sync();
    }

    /**
     * Builds JSON with "mac" and "device_id". The device id falls back to the MAC address, then to
     * ANDROID_ID, each time the earlier value is empty. A SecurityException from a missing
     * phone-state permission lands in the catch.
     */
    public static String getDeviceInfo(Context context) {
        String device_id = null;
        try {
            JSONObject json = new JSONObject();

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id1 = tm.getDeviceId();

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // The MAC is stored even when a telephony id exists.
            json.put("mac", mac);

            if (TextUtils.isEmpty(device_id1)) {
                device_id1 = mac;
            }

            if (TextUtils.isEmpty(device_id1)) {
                device_id1 = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id1);

            device_id = json.toString();
        } catch (Exception e) {
            // device info is optional; null is returned on failure
        }

        return device_id;
    }

    /**
     * Builder used by buildUpdateNotification; its setters return this for chaining and guard each
     * platform call by API level.
     */
    static class UpdateNotificationBuilder extends com.umeng.update.util.b_2 {
        /**
         * Last values given to setTitle and setText, kept on all API levels and empty until set.
         */
        private String title = "";
        private String text = "";

        public UpdateNotificationBuilder(Context context) {
            super(context);
        }

        public Notification build() {
            // API 16 and up uses build() on the inherited d, and API 14–15 uses getNotification();
            // lower levels get the inherited c_3 field unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return d.build();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                return d.getNotification();
            }

            return c_3;
        }

        public UpdateNotificationBuilder setText(CharSequence text) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                d.setContentText(text);
            }
            // text must be non-null, since toString() is called on it at every API level.
            this.text = text.toString();
            return this;
        }

        public UpdateNotificationBuilder setTitle(CharSequence title) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                d.setContentTitle(title);
            }

            this.title = title.toString();
            return this;
        }

        public UpdateNotificationBuilder setBigText(CharSequence bigText) {
            // Below API 16 the big text is dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                d.setStyle(new Notification.BigTextStyle()
                        .bigText(bigText));
            }
            return this;
        }
    }

    /**
     * True only when the top activity of the most recent running task belongs to this package; a
     * null context, an empty task list or another app on top gives false.
     */
    static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = context.getPackageName();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21, getRunningTasks is limited to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if ((runningTaskInfos != null) && (runningTaskInfos.size() > 0)
                && (packageName.equals(runningTaskInfos.get(0).topActivity.getPackageName()))) {
            return true;
        }

        return false;
    }
}
