/*
 * Holds the shared behaviour behind BaseActivity2. On construction it sets up crash handling and
 * AppState and starts AppService and the push agent. It then checks the app signature before
 * inflating the host's layout, and runs the host's initData only if that check passed. Toasts,
 * loading dialogs and posted tasks go through one Handler, created on the thread that builds the
 * delegate, and are dropped once host.isActive() is true. Session data in AppState is written to
 * the saved-state Bundle and read back on restore when no user is logged in, which either
 * reconnects or sends the user to WelcomeActivity.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.a_2;
import com.jalviro.log.Logger;
import com.jalviro.stranger.CrashHandler;
import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.connection.SocialHelper;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.model.ServerConfig;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.network.NotificationHelper;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.service.AppService;
import com.jalviro.stranger.service.SyncContractService;
import com.jalviro.stranger.widget.LoadingDialog;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.jalviro.utils.SignatureChecker;
import com.jalviro.utils.StringUtils;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

class ActivityDelegate2 {

    /**
     * Last ToastRunnable posted. showToast removes it from the handler if it has not run yet, so
     * only the newest toast request stays queued.
     */
    private Runnable                  pendingToast;
    /**
     * Page name reported to StatisticsUtils on resume and pause; when it is empty, both reports
     * are skipped.
     */
    private CharSequence              title;
    /**
     * Created lazily by LoadingRunnable and closed by DismissLoadingRunnable, both on the
     * handler's thread; it stays null until the first showLoading task runs.
     */
    LoadingDialog                     loadingDialog;
    private LayoutInflater            inflater;
    /**
     * Result of the signature check in initLayout. It starts as true and gates initData in
     * onPostCreateHook.
     */
    private boolean                   appValid = true;
    private ActivityDelegate          host;

    /**
     * Static, so every delegate shares it: holds the wall-clock time of the last saveState that
     * received a Bundle, and restoreState passes it to UiHelper.refreshIfExpired.
     */
    public static AtomicLong          lastSaveTime  = new AtomicLong();

    Activity                          activity;

    protected Handler                 handler       = new Handler();

    /**
     * Current short toast; ToastRunnable cancels it before showing the next short one.
     */
    Toast                             toast;

    /**
     * Runs from BaseActivity2.onCreate before initLayout, so crash handling, AppState and
     * AppService are set up before any layout is inflated.
     */
    protected ActivityDelegate2(ActivityDelegate host) {
        this.host = host;
        this.activity = host.getActivity();

        CrashHandler.getInstance().init(activity.getApplicationContext());
        AppState.getInstance().initialize(activity.getApplicationContext());
        startAppService();

        StatisticsUtils.startPushAgent(activity);
    }

    private void startAppService() {
        Intent intent = new Intent(activity, AppService.class);
        activity.startService(intent);
    }

    /**
     * Asks SignatureChecker to verify the activity against the fixed value. On a mismatch it shows
     * a non-cancelable dialog whose only button finishes the activity, and returns false so
     * initLayout skips the layout.
     */
    private boolean verifySignature() {
        boolean valid = SignatureChecker.verifySignature(activity, "d5a2817232511b990b42601d447376b7");

        if (!valid) { // 签名验证失败
            new ModalDialogBuilder(activity).setEffect(Effectstype.Normal).setCancelable(false).setMessage(R.string.dialog_title).setTitle(R.string.err_application).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            }).show();
        }
        return valid;
    }

    /**
     * Creates the LayoutInflater on first use and reuses it after that; a null parent inflates the
     * view without attaching it.
     */
    public View inflateView(int id, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        return inflater.inflate(id, parent);
    }

    /**
     * Must run before onPostCreateHook, which reads appValid. If verification fails, neither the
     * content view nor initViews is set up.
     */
    protected void initLayout() {
        appValid = verifySignature();
        if (appValid) {
            activity.setContentView(host.getLayoutRes());
            host.initViews();
        }
    }

    /**
     * Writes the AppState snapshot that restoreState expects, under the keys configure,
     * local_contract, login, server_contract, userInfo and time. server_contract and userInfo are
     * written only when a user is logged in, and userInfo also needs a session. The timestamp is
     * recorded first, so lastSaveTime changes on every save that has a Bundle.
     */
    protected void saveState(Bundle outState) {
        if (outState != null) {
            lastSaveTime.set(System.currentTimeMillis());
            Logger.debug("FamiliarStranger", "BaseActivity onSaveInstanceState(Bundle outState) outState=" + outState.toString());
            AppState appState = AppState.getInstance();
            outState.putSerializable("configure", appState.getConfigInfo());
            outState.putSerializable("local_contract", appState.getSettingsMap());
            if (appState.getLoginUser() != null) {
                outState.putSerializable("login", appState.getLoginUser());
                outState.putSerializable("server_contract", appState.getItemList());
                if (appState.getSession() != null) {
                    outState.putSerializable("userInfo", appState.getSession());
                }
            }
            outState.putLong("time", appState.getTimeOffset());
        } else {
            Logger.debug("FamiliarStranger", "BaseActivity onSaveInstanceState(Bundle outState)");
        }
    }

    protected void setTitleText(CharSequence text) {
        this.title = text;
    }

    /**
     * Does nothing once host.isActive() is true. Removing the queued runnable means that quick
     * calls made before the handler runs show only the last text: for example, three calls in a
     * row on the handler's thread produce one toast.
     */
    public void showToast(CharSequence text, int duration, boolean isLong) {
        if (host.isActive()) {
            return;
        }

        if (pendingToast != null) {
            handler.removeCallbacks(pendingToast);
        }
        pendingToast = new ToastRunnable(this, isLong, text, duration);
        handler.post(pendingToast);
    }

    /**
     * Posted rather than shown directly, so callers off the handler's thread can use it;
     * LoadingRunnable creates or reuses the dialog when it runs.
     */
    public void showLoading(CharSequence text, boolean cancelable) {
        if (host.isActive()) {
            return;
        }
        LoadingRunnable task = new LoadingRunnable(this, cancelable, text);
        handler.post(task);
    }

    /**
     * Null tasks are silently dropped, and so is every task once host.isActive() is true;
     * BaseActivity2.postTask goes through here.
     */
    protected void post(Runnable task) {
        if (host.isActive() || task == null) {
            return;
        }
        handler.post(task);
    }

    /**
     * Follows the same rules as post. The check happens only when the task is posted, so a task
     * already queued still runs when its delay ends.
     */
    protected void postDelayed(Runnable task, long delay) {
        if (host.isActive() || task == null) {
            return;
        }
        handler.postDelayed(task, delay);
    }

    /**
     * initData is called from here only when the signature check passed, so no data is loaded
     * without a layout.
     */
    protected void onPostCreateHook() {
        if (appValid) {
            host.initData();
        }
    }

    /**
     * Acts only when AppState has no logged-in user. It restarts AppService and rebuilds AppState
     * from the keys saveState wrote. Login-dependent data, NotificationHelper and
     * SyncContractService are restored or started only when a login entry exists. If a user is
     * logged in afterwards, it connects SocialHelper and calls reconnect when refreshIfExpired
     * returns true for lastSaveTime; otherwise it disconnects and opens WelcomeActivity.
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (!AppState.getInstance().isLoggedIn()) {
            if (savedInstanceState != null) {
                startAppService();
                Logger.debug("FamiliarStranger", "BaseActivity onRestoreInstanceState(Bundle savedInstanceState) savedInstanceState=" + savedInstanceState.toString());
                AppState appState = AppState.getInstance();
                Serializable configure = savedInstanceState.getSerializable("configure");
                if (configure != null) {
                    appState.setConfigInfo((ServerConfig) configure, false);
                    // Each value of the restored config's head map is a path handed to the image
                    // preloader.
                    for (String path : (Collection<String>) AppState.getInstance().getConfigInfo().getHeadMap().values()) {
                        ImageLoaderHelper.preloadImage(path);
                    }
                }
                Serializable localContract = savedInstanceState.getSerializable("local_contract");
                if (localContract != null) {
                    appState.setSettingsMap((HashMap) localContract);
                }
                Serializable login = savedInstanceState.getSerializable("login");
                if (login != null) {
                    appState.setLoginUser((LoginInfo) login, false);
                    Serializable serverContract = savedInstanceState.getSerializable("server_contract");
                    if (serverContract != null) {
                        appState.setItemList((ArrayList) serverContract);
                    }
                    Serializable userInfo = savedInstanceState.getSerializable("userInfo");
                    if (userInfo != null) {
                        appState.setSession((UserInfo2) userInfo);
                    }
                    NotificationHelper.init(activity.getApplicationContext());
                    Intent intent = new Intent(activity, SyncContractService.class);
                    activity.startService(intent);
                }
                // getLong returns 0 when time is absent, so a Bundle without it resets the offset
                // to 0.
                appState.setTimeOffset(savedInstanceState.getLong("time"));

                // Read again here because the login may just have been restored from the Bundle
                // above.
                if (AppState.getInstance().isLoggedIn()) {
                    LoginInfo loginInfo = AppState.getInstance().getLoginUser();
                    SocialHelper.connect(activity, loginInfo.getUid(), loginInfo.getAccessToken());
                    if (UiHelper.refreshIfExpired(lastSaveTime)) {
                        SocialHelper.getConnectListener().reconnect();
                    }
                } else {
                    // 注销主页，重新登录
                    a_2.b();
                    SocialHelper.disconnect(activity);
                    Intent intent = new Intent(activity, WelcomeActivity.class);
                    // CLEAR_TOP removes the activities above an existing WelcomeActivity in the
                    // task instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            } else {
                Logger.debug("FamiliarStranger", "BaseActivity onRestoreInstanceState(Bundle savedInstanceState)");
            }
        }
    }

    /**
     * Clears the image memory cache and registers the host as the current activity in AppState
     * before the page-start report; the report is skipped when the title is empty.
     */
    protected void onResumeHook() {
        ImageLoaderHelper.clearMemoryCache();
        AppState.getInstance().setCurrentActivity(host);
        if (StringUtils.isEmpty(title)) {
            return;
        }
        StatisticsUtils.onPageStart(activity, title);
    }

    /**
     * onPageEnd pairs with the onPageStart in onResumeHook under the same title, and both are
     * skipped when the title is empty.
     */
    protected void onPauseHook() {
        ImageLoaderHelper.clearImageCache();
        if (StringUtils.isEmpty(title)) {
            return;
        }
        StatisticsUtils.onPageEnd(activity, title);
    }

    /**
     * Posted, so it runs after any LoadingRunnable queued before it. Unlike showLoading, it is not
     * blocked by isActive.
     */
    protected void dismissLoading() {
        handler.post(new DismissLoadingRunnable(this));
    }

    /**
     * Called from onDestroy; re-enables connection logging for this activity.
     */
    protected void release() {
        ConnectionUtils.setLoggingEnabled(activity, true);
    }
}
