/*
 * Base for SDK screens. It checks the session user before any setup and registers each live screen
 * in SessionManager's pending queue, so finishAll can close them all together. It also listens to
 * ConnectManager for re-login and connecting events: a re-login event shows one reused dialog, and
 * a later connecting event dismisses it. onResume stores the activity and the application context
 * in the session, and onDestroy undoes the queue entry and the listener registrations.
 */
package com.alnevio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.alnevio.interfaces.OnReLoginListener;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.interfaces.OnConnectingListener;
import com.alnevio.online.utils.AnalyticsUtils;
import com.alnevio.online.utils.AppUtils;
import com.alnevio.online.utils.ImageLoader;
import com.alnevio.online.utils.Logger;
import com.alnevio.online.utils.StringResources;

import java.util.Iterator;

/**
 * 继承该类的Activity会被加入SessionManager的队列统一管理
 * 
 *
 */
public class BaseActivity extends FragmentActivity implements OnReLoginListener, OnConnectingListener {
    /**
     * Created along with the activity, so posted runnables run on the main thread. Subclasses use
     * it for delayed UI work.
     */
    protected Handler handler = new Handler();
    private Toast toast;
    private boolean destroyed = false;
    ConnectManager connectManager;
    /**
     * Built on the first re-login event and reused afterwards; onConnecting dismisses it.
     */
    private AlertDialog dialog;

    /**
     * Synchronized on the class and skips duplicates, so through this method an activity is queued
     * at most once.
     */
    protected static synchronized void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!SessionManager.getInstance().getPendingQueue().contains(activity)) {
            SessionManager.getInstance().getPendingQueue().add(activity);
        }

    }

    /**
     * Finishes every queued activity that is not already finishing and empties the queue through
     * the iterator. This avoids a ConcurrentModificationException from removing while looping.
     * Unlike add and remove, this method is not synchronized.
     */
    public static void finishAll() {
        Iterator<Activity> iterator = SessionManager.getInstance().getPendingQueue().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            iterator.remove();// 将队列中的activity清除
        }
    }

    protected static synchronized void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (SessionManager.getInstance().getPendingQueue().contains(activity)) {
            SessionManager.getInstance().getPendingQueue().remove(activity);
        }
    }

    @Override
    public void finish() {
        super.finish();
        AppUtils.hideKeyboard(this);
    }
    @Override
    public void onConnecting() {
        if(!isFinishing()){
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SessionManager.getInstance().setContext(getApplicationContext());
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_NoTitleBar);
        // Must run before any content is set; subclasses add their views after this method
        // returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SessionManager sessionManager = SessionManager.getInstance();
        // A missing user or an id <= 0 means startSocialService has not run or the session was
        // cleared: the screen finishes, and a subclass's onCreate stops when it sees isFinishing.
        // connectManager also stays null, so onDestroy skips unregistering.
        if (sessionManager.getSdkUser() == null || sessionManager.getSdkUser().getSdkUserId() <= 0) {
            Logger.logDebug("未正常启动...");
            // 未正常启动或者登录状态已经被清除
            AppUtils.releaseResources(this, true);
            finish();
            return;
        }
        addActivity(this);
        connectManager = ConnectManager.getInstance();
        if (connectManager == null) {
            finish();
            return;
        }
        connectManager.registerOnReLoginListener(this);
        connectManager.registerOnConnectingListener(this);// 设置登录监听
        AnalyticsUtils.initStats(this);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
        // The shared image cache is cleared whenever any SDK screen is destroyed.
        ImageLoader.getInstance().clearCache();
        removeActivity(this);
        if (connectManager != null) {
            connectManager.unRegisterOnReLoginListener(this);
            connectManager.unRegisterOnConnectingListener(this);
        }
        if (toast != null) {
            toast.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.pauseStats(this);
    }

    @Override
    public void onReLogin() {
    	if(!isFinishing()){
			if (dialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(StringResources.getString("relogin"));
				// The positive button gets a ReconnectClickListener bound to this activity.
				builder.setPositiveButton(StringResources.getString("confirm"), new ReconnectClickListener(this));
				dialog = builder.create();
			}
			dialog.show();
		}
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionManager.getInstance().setContext(getApplicationContext());
        SessionManager.getInstance().setActivity(this);
        AnalyticsUtils.resumeStats(this);
    }
}
