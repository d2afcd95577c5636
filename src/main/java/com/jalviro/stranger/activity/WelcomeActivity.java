/*
 * Splash screen that checks for updates, loads server configuration on background threads and then
 * routes to the guide, login or home screen. initData records the start time and launches
 * UpdateCheckThread. That thread reads the online update_mode setting, may force an update, and
 * unless it forces one, starts a StartupTask thread. StartupTask fetches config, preloads head
 * images, sends the saved access token and device token, and calls getTintManager. run then opens
 * the next screen at least two seconds after start and finishes this one. A failed config fetch
 * shows a retry dialog instead.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalviro.httplibrary.core.RequestHandle;
import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.log.Logger;
import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.network.AppExitHelper;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.network.NotificationHelper;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.utils.FileUtils;
import com.jalviro.utils.StringUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WelcomeActivity extends BaseActivity2 implements UmengUpdateListener, Runnable {
    /**
     * Tab index copied from the launch intent to the guide or home screen; it is 0 when the extra
     * is absent.
     */
    private int index = 0;

    /**
     * Set in initData; getTintManager measures elapsed time from it.
     */
    private long startTime;
    /**
     * Class name of a screen to open over HomeActivity. Only MessageNoticeActivity's name is kept;
     * any other value is replaced with null.
     */
    private String joinClass;
    /**
     * Extras for that screen, read only when joinClass survives the check; run copies them as
     * string pairs.
     */
    private HashMap joinExtra;

    /**
     * Posts this activity as a runnable so the next screen opens no earlier than two seconds after start.
     */
    final void getTintManager() {
        // Example: a start 500 ms ago gives a 1500 ms delay. A start 2500 ms ago gives -500, which
        // is clamped to 0 so the screen opens at once.
        long threadStart = System.currentTimeMillis() - startTime;
        long threadTime = 2000 - threadStart;
        if (threadTime < 0) {
            threadTime = 0;
        }
        Logger.debug("FamiliarStranger", "初始化成功" + threadTime);
        postDelayed(this, threadTime);
    }

    private void showRetryDialog(int tipId, DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener) {
        // This is called from StartupTask's worker thread, so building the dialog is handed to
        // postTask rather than done here.
        postTask(new WelcomeDialogRunnable(this,tipId,retryListener,cancelListener));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            index = intent.getIntExtra("index", 0);
            joinClass = intent.getStringExtra("key_class");
            // Only MessageNoticeActivity may be launched later through Class.forName in run; any
            // other name is dropped here.
            if (!MessageNoticeActivity.class.getName().equals(joinClass)) {
                joinClass = null;
            }
            if (!StringUtils.isBlank(joinClass)) {
                joinExtra = (HashMap) intent.getSerializableExtra("key_extra");
            }
            Logger.debug("joinClass", "joinClass=" + joinClass + "|joinExtra="+ joinExtra);
        }
        StatisticsUtils.updateOnlineConfig(this);
        // The time is recorded just before the update thread starts, so the two-second minimum
        // counts from this point.
        startTime = System.currentTimeMillis();
        new UpdateCheckThread(this).start();
    }

    @Override
    public void onBackPressed() {
        AppExitHelper.exit(this);
    }

    @Override
    public void onUpdateReturned(int state, UpdateResponse updateInfo) {
        // State 0 is treated as an update being available: it is flagged in AppState, toasted and
        // shown as a notification. Every other state clears the flag.
        switch (state) {
            case 0:
                AppState.getInstance().setHasUpdate(true);
                showToastFromRes(R.string.check_has_new_version, true);
                StatisticsUtils.showUpdateNotification(this, updateInfo);
                break;
            default:
                AppState.getInstance().setHasUpdate(false);
                break;

        }
        // Whatever the outcome, the agent is reset to auto popup with no listeners, so later
        // checks do not call back into this activity.
        UmengUpdateAgent.setDialogListener(null);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(null);
    }

    /**
     * Startup work run on a plain Thread that UpdateCheckThread starts.
     */
    class StartupTask implements Runnable {

        final WelcomeActivity activity = WelcomeActivity.this;

        /**
         * True once fetchConfig reports success; it decides between the normal path and the retry
         * dialog.
         */
        boolean networkOk = false;

        /**
         * Read by scheduleRetry. The task passes itself to AccessTokenCallback, ServerTimeTask and
         * the dialog listeners, which can reach these package-visible fields.
         */
        RequestHandle checkRequest;
        boolean hasSession = false;
        /**
         * Starts true, so the device-token branch and the delayed navigation run unless a holder
         * of this task clears the flag first.
         */
        boolean needDeviceToken = true;

        /**
         * Posts a ServerTimeTask unless a check request exists, has finished and a session is
         * known. For example, while checkRequest is still null every call posts one, and run calls
         * this up to three times.
         */
        private void scheduleRetry() {
            if (checkRequest == null || !checkRequest.isFinished() || !hasSession) {
                postTask(new ServerTimeTask(this));
            }
        }

        @Override
        public void run() {
            FileUtils.createFile(AppConfig.Paths.noMediaFile);
            Activity activity = WelcomeActivity.this.getActivity();

            String deviceToken = StatisticsUtils.getPushToken(activity);


            // Both branches log the same token and device info; only the message text differs.
            if (AppState.getInstance().isFirstRun()) {
                Logger.debug("FamiliarStranger",
                        "Application is first run!!device_token=" + deviceToken + "\r\n"
                                + "DeviceInfo=" + StatisticsUtils.getDeviceInfo(activity));

            } else {
                Logger.debug("FamiliarStranger",
                        "Application not is first run!!device_token=" + deviceToken + "\r\n"
                                + "DeviceInfo=" + StatisticsUtils.getDeviceInfo(activity));
            }

            scheduleRetry();
            // The config fetch runs on this worker thread, and its boolean result picks the branch
            // below.
            networkOk = ConnectionUtils.fetchConfig(activity);

            if (networkOk) {
                // Every URL in the config's head map is preloaded; the keys are ignored.
                for (String itemUrl : (Collection<String>) AppState.getInstance().getConfigInfo()
                        .getHeadMap().values()) {
                    ImageLoaderHelper.preloadImage(itemUrl);
                }

                LoginInfo loginInfo = AppState.getInstance().getLoginUser(
                        true);
                // A null login user skips the access-token request and leaves only the
                // device-token branch.
                if (loginInfo != null) {

                    scheduleRetry();

                    RequestParams params = new RequestParams();
                    params.put("deviceToken", deviceToken);
                    params.put("accessToken", loginInfo.getAccessToken());
                    ConnectionUtils.sendRequest(activity, "https://api.example/secret/access_token", params, Flags.empty(), new AccessTokenCallback(this,loginInfo));
                }

                if (needDeviceToken) {
                    // Navigation is scheduled before the device-token request is sent, so the next
                    // screen does not wait for its reply. If needDeviceToken is false, this run
                    // schedules no navigation.
                    WelcomeActivity.this.getTintManager();


                    RequestParams params = new RequestParams();
                    params.put("device_token", deviceToken);
                    // Sent with a null context and no callback, so its result is not handled here.
                    ConnectionUtils.sendRequest(null, "https://api.example/secret/device_token", params,
                            Flags.empty(), null, null, true);
                    scheduleRetry();
                }

            } else {
                // Without config, no navigation is scheduled; the dialog's retry and back
                // listeners decide what happens next.
                showRetryDialog(R.string.network_err_tip, new RetryClickListener(this),new BackClickListener(this));
            }
        }
    }

    // 检查更新线程
    class UpdateCheckThread extends Thread {

        /**
         * The activity passed in by initData, used as context for online config and the update
         * agent.
         */
        Context context;
        final WelcomeActivity activity = WelcomeActivity.this;

        public UpdateCheckThread(Context context) {
            super();
            this.context = context;
        }

        /**
         * modes holds alternating version and mode entries. Example: "1.2,f,1.3,n" with current
         * version 1.2 matches index 0, reads "f" and forces an update through
         * UpdateReturnedListener without starting StartupTask here. With version 1.3 the mode is
         * "n", flag stays true and the normal path runs.
         */
        private void checkUpdateMode(String[] modes) {
            boolean flag = true;
            String currentVersion = AppState.getInstance().getVersionName();
            for (int i = 0, size = modes.length; i < size; i++) {
                if (modes[i].equals(currentVersion)) {
                    String mode = modes[i + 1];
                    if (mode.equals("f")) {
                        flag = false;
                        UmengUpdateAgent.setUpdateListener(new UpdateReturnedListener(this));
                        UmengUpdateAgent.setUpdateAutoPopup(false);
                        UmengUpdateAgent.forceUpdate(this.context);
                    }
                    // The loop stops at the first version match, whatever its mode.
                    break;
                }
            }
            // No match or a mode other than "f": check for updates with this activity as listener,
            // then start StartupTask.
            if (flag) {
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(WelcomeActivity.this);
                UmengUpdateAgent.forceUpdate(this.context);
                Thread startup = new Thread(new StartupTask());
                startup.start();
            }

        }

        @Override
        public void run() {
            // 从服务器获取版本更新信息
            String value = OnlineConfigAgent.getInstance().getConfigParams(this.context,
                    "update_mode");
            // A blank setting takes the same path as a non-forced version.
            if (!StringUtils.isBlank(value)) {
                String[] modes = value.split(",");
                checkUpdateMode(modes);
            } else {
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(WelcomeActivity.this);
                UmengUpdateAgent.forceUpdate(getActivity());
                Thread startup = new Thread(new StartupTask());
                startup.start();
            }
        }

    }

    /**
     * Reached through postDelayed from getTintManager. A first run goes to the guide with the join
     * info and index. A logged-out user goes to LoginOrRegisterActivity with a fade. Otherwise
     * HomeActivity opens, followed by the join screen if one was kept. finish runs on every path.
     */
    @Override
    public void run() {
        if (AppState.getInstance().isFirstRun()) {
            Intent intent = new Intent(this, GuideFlyActivity.class);
            intent.putExtra("key_class", joinClass);
            intent.putExtra("key_extra", joinExtra);
            intent.putExtra("index", index);
            startActivity(intent);
        } else if(!AppState.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
        }
        else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("index", index);
            startActivity(intent);
            // The join screen is started after HomeActivity, so it opens on top of it.
            if (!StringUtils.isBlank(joinClass)) {
                Class<?> goClass = null;
                try {
                    goClass = Class.forName(joinClass);
                    Intent joinIntent = new Intent(this, goClass);
                    if (joinExtra != null) {
                        // Each key is turned into text by concatenation, so a null key becomes
                        // "null". A value that is not a String fails its cast here and is caught
                        // below.
                        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) joinExtra.entrySet())
                            joinIntent.putExtra("" + entry.getKey(), entry.getValue());

                    }
                    startActivity(joinIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // Notifications are cleared only on the home path.
            NotificationHelper.clearNotifications(getApplicationContext());

        }



        finish();
    }


}
