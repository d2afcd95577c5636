/*
 * Background service that manages a floating window and reports connection status and session
 * length. A Timer fires every 500 ms, but each tick only posts FloatCheckTask to the main-thread
 * handler. While the network is up, the check flushes a pending upload, starts the session clock,
 * and either sets floatAllowed or shows and hides the existing window based on the top activity.
 * When the network is down it hides the window, marks an upload as pending and reports the
 * finished session. Broadcasts handled by FloatBroadcastReceiver change the same fields. A create
 * request runs FloatStarter, which waits on floatAllowed before calling initFloat.
 */
package com.jalviro.stranger.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.jalviro.log.Logger;
import com.jalviro.stranger.activity.ContactsListActivity;
import com.jalviro.stranger.activity.GuideFlyActivity;
import com.jalviro.stranger.activity.QuestionsActivity;
import com.jalviro.stranger.activity.TestResultActivity;
import com.jalviro.stranger.activity.UpdateDialogActivity;
import com.jalviro.stranger.activity.WelcomeActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.ListResult2;
import com.jalviro.utils.KeyboardUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AppService extends Service {

    /** 管理浮窗的timer */
    private Timer timer;

    /** 浮窗 */
    private FloatService floatWindow;

    /** 当前会话开始时间 */
    private long sessionStartTime = 0;

    /** 浮窗控制广播接收者 */
    private BroadcastReceiver floatReceiver;

    /** 是否允许显示浮窗 */
    private boolean floatEnabled = true;

    /** 当前是否可以创建浮窗 */
    boolean floatAllowed = false;

    /** 网络恢复后是否需要上报 */
    private boolean pendingUpload;

    /**
     * This handler is created while the service object is built, so it is bound to the main
     * looper. The timer thread posts work here rather than touching state itself.
     */
    Handler handler = new Handler();

    /**
     * FloatStarter posts itself again every second until floatAllowed is true. Calling
     * removeCallbacks with this instance cancels that chain.
     */
    private Runnable floatStarter = new FloatStarter(this);

    /**
     * The window is created at most once, and only when AppState holds float info with a non-empty
     * list; otherwise floatWindow stays null and later checks treat it as absent.
     */
    final void initFloat() {
        ListResult2 floatInfo = AppState.getInstance().getFloatInfo();
        if (floatWindow == null && floatInfo != null && !floatInfo.getList().isEmpty()) {
            floatWindow = new FloatService(this);
        }
    }

    /**
     * 是否需要继续显示
     *
     * @return 是否需要继续显示
     */
    private boolean shouldShowFloat() {
        // This has a side effect: once logged out, it tears the window down through removeFloat.
        // The next call then finds floatWindow null and returns false.
        if (floatWindow != null) {
            if (AppState.getInstance().isLoggedIn()) {
                return true;
            } else {
                removeFloat();
            }
        }
        return false;
    }

    /**
     * 移除所有浮框
     */
    private void removeFloat() {
        // Any pending FloatStarter retry is cancelled first, so a closed window is not recreated a
        // second later.
        handler.removeCallbacks(floatStarter);
        if (floatWindow != null) {
            floatWindow.clearViews();
            floatWindow = null;
        }
    }

    private void reportSession() {
        if (sessionStartTime > 0) {
            long sessionEndTime = System.currentTimeMillis();
            // The duration is truncated to whole seconds. For example, a start of 10000 ms and an
            // end of 12500 ms gives 2. A session under 1000 ms gives 0 and is not reported.
            long runTime = (sessionEndTime - sessionStartTime) / 1000L;
            if (runTime > 0) {
                // 将上一次session时间记录下来
                new UsageReportThread(this, sessionStartTime, runTime).start();
            }
            // The start time is reset even when nothing was sent. The next online tick then begins
            // a new session.
            sessionStartTime = 0;
        }
    }

    private void uploadPending() {
        if (pendingUpload) {
            // The flag is cleared before the thread starts, so the next 500 ms tick does not start
            // a second upload.
            pendingUpload = false;
            new UploadThread(this).start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (timer == null) {
            timer = new Timer();
            // One task instance is reused for every tick. Although it is a TimerTask, it is only
            // ever run through the handler and is never scheduled on the timer itself.
            final FloatCheckTask floatCheck = new FloatCheckTask(this);
            // the check reads and clears floatWindow, as the receiver does: both run on the main thread
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    handler.post(floatCheck);
                }
            }, 0, 500);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalviro.stranger.ACTION_CREATE_FLOAT");
        filter.addAction("com.jalviro.stranger.ACTION_CLOSE_FLOAT");
        filter.addAction("com.jalviro.stranger.ACTION_SHOW_FLOAT");
        filter.addAction("com.jalviro.stranger.ACTION_HIDE_FLOAT");
        filter.addAction("com.jalviro.stranger.ACTION_ALL_HIDE_FLOAT");
        filter.addAction("com.jalviro.stranger.ACTION_ALL_SHOW_FLOAT");
        floatReceiver = new FloatBroadcastReceiver();
        // The RECEIVER_NOT_EXPORTED flag exists from TIRAMISU on; it keeps the receiver from
        // getting broadcasts sent by other apps. Older releases use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(floatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(floatReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatReceiver != null) {
            unregisterReceiver(floatReceiver);
        }
        // removeFloat also cancels the FloatStarter retry chain.
        removeFloat();
        if (timer != null) {
            // cancel stops future ticks, and purge drops cancelled tasks from the timer's queue.
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Runs once per 500 ms tick on the main thread. Its outcome depends on network availability,
     * on whether a window exists while logged in, and on whether the top activity is on the
     * excluded list.
     */
    class FloatCheckTask extends TimerTask {
        /** 这些界面在最上层时不显示浮窗 */
        private String[] excludedActivities = new String[] {
                UpdateDialogActivity.class.getName(),
                QuestionsActivity.class.getName(),
                TestResultActivity.class.getName(),
                ContactsListActivity.class.getName(),
                WelcomeActivity.class.getName(),
                GuideFlyActivity.class.getName(), };

        private Context ctx;

        public FloatCheckTask(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public void run() {
            if (KeyboardUtils.isNetworkAvailable(ctx)) {
                uploadPending();
                if (sessionStartTime <= 0) {
                    // The session starts at the first online tick after the service starts or
                    // after reportSession reset the clock.
                    sessionStartTime = System.currentTimeMillis();
                }

                // When no window is shown, this only decides floatAllowed for FloatStarter. It is
                // false while an excluded screen is on top, and otherwise follows floatEnabled.
                if (!shouldShowFloat()) { // 浮窗尚未初始化,则判断浮窗是否可以初始化
                    String topRunningClassName = KeyboardUtils
                            .getTopActivityClassName(ctx);
                    for (String excludedActivity : excludedActivities) {
                        if (topRunningClassName.equals(excludedActivity)) {
                            floatAllowed = false;
                            return;
                        }
                    }
                    floatAllowed = floatEnabled;
                } else { // 浮窗已经显示，则判断浮窗继续显示还是隐藏
                    // The window's visibility is re-evaluated on every tick, so its views come
                    // back once the user leaves an excluded screen, as long as floatEnabled is
                    // still true.
                    if (floatEnabled) {
                        String topRunningClassName = KeyboardUtils
                                .getTopActivityClassName(ctx);
                        for (String excludedActivity : excludedActivities) {
                            if (topRunningClassName.equals(excludedActivity)) {
                                floatWindow.hideViews();
                                return;
                            }
                        }
                        floatWindow.showViews();
                    } else {
                        floatWindow.hideViews();
                    }
                }
            } else {
                // Going offline blocks window creation and queues an upload for the next online
                // tick. It also closes the session: for example, online at 0 ms and offline at
                // 30000 ms reports 30 seconds.
                floatAllowed = false;
                pendingUpload = true;
                if (shouldShowFloat()) {
                    floatWindow.hideViews();
                }
                reportSession();
            }
        }
    }

    class FloatBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug("FamiliarStranger", "FloatBroadcastReceiver onReceive(...) action=[" + action + "]");
            if (action.equals("com.jalviro.stranger.ACTION_CREATE_FLOAT")) {
                // 取消自动检测浮窗的线程,并创建浮窗
                handler.removeCallbacks(floatStarter);
                floatStarter.run();
            } else if (action.equals("com.jalviro.stranger.ACTION_SHOW_FLOAT")) {
                // 显示浮狗
                if (floatWindow != null) {
                    floatWindow.setDogShown(true);
                }
            } else if (action.equals("com.jalviro.stranger.ACTION_HIDE_FLOAT")) {
                // 隐藏浮狗
                if (floatWindow != null) {
                    floatWindow.setDogShown(false);
                }
            } else if (action.equals("com.jalviro.stranger.ACTION_ALL_SHOW_FLOAT")) {
                // 全部显示
                floatEnabled = true;
                if (floatWindow != null) {
                    floatWindow.setDogShown(true);
                }
            } else if (action.equals("com.jalviro.stranger.ACTION_ALL_HIDE_FLOAT")) {
                //全部隐藏
                floatAllowed = false;
                // With floatEnabled false, later ticks keep floatAllowed false and hide any
                // window, so a waiting FloatStarter keeps retrying without creating one.
                floatEnabled = false;
                if (floatWindow != null) {
                    floatWindow.setDogShown(false);
                    floatWindow.hideViews();
                }
            } else { // 关闭浮窗
                // Of the registered actions, only CLOSE_FLOAT reaches this branch.
                removeFloat();
            }
        }
    }

}
