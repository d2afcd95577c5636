package com.jalviro.stranger.connection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.ActivityDelegate;
import com.jalviro.stranger.activity.HomeActivity;
import com.jalviro.stranger.callback.StopListener;
import com.jalviro.stranger.database.AccountSqLiteHelper;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ContactsUtils;
import com.jalviro.stranger.network.DataDecoder;
import com.jalviro.stranger.network.ImageLoader;
import com.jalviro.stranger.network.NotificationHelper;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.jalviro.utils.StringUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 登录线程.<BR>
 */
public class LoginThread extends Thread {
    private static LoginThread current;
    private Handler handler;

    DialogInterface.OnClickListener cancelListener;

    StopListener callback;

    ActivityDelegate activity;

    LoginInfo user;
    boolean syncContacts = false;
    int tabIndex = 0;
    boolean rememberAccount = true;

    public LoginThread(ActivityDelegate activity, LoginInfo user) {
        this(activity, user, true);
    }

    public LoginThread(ActivityDelegate activity, LoginInfo user, boolean showLoading) {
        this.activity = activity;
        this.user = user;
        initialize(showLoading);
    }

    final void openHome() {
        this.activity.dismissLoading();
        if (this.callback != null) {
            this.callback.onStop();
            return;
        }
        AppState.getInstance().notifyStatusListeners();
        Activity a = this.activity.getActivity();
        Intent intent = new Intent(a, HomeActivity.class);
        intent.putExtra("index", this.tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.startActivity(intent);
        NotificationHelper.clearNotifications(a.getApplicationContext());
    }

    void startThread() {
        super.start();
    }

    private boolean syncContacts() {
        Map<String, String> map = ContactsUtils.getContacts(this.activity.getActivity());
        AppState.getInstance().setSettingsMap(map);
        boolean empty = map.isEmpty();
        Log.d("FamiliarStranger", empty ? "通讯录获取失败!" : "通讯录获取成功!");
        if (empty) {
            return true;
        }
        AtomicBoolean uploaded = new AtomicBoolean(false);
        String conJson = ContactsUtils.toJsonString(map);
        if (!StringUtils.isEmpty((CharSequence) conJson)) {
            Log.d("FamiliarStranger", "上传的通讯录json数据: " + conJson);
            RequestParams params = new RequestParams();
            params.put("contact", DataDecoder.encode(conJson));
            ConnectionUtils.sendRequest(this.activity.getActivity(), "http://server.example/secret/contact/upload_contact", params, Flags.of(true), new ContactUploadCallback(this, uploaded));
        }
        return uploaded.get();
    }

    final void showRetryDialog() throws Exception {
        this.activity.dismissLoading();
        new ModalDialogBuilder(this.activity.getActivity()).setMessage(R.string.dialog_title).setCancelable(false).setTitle(R.string.continue_to_login).setNegativeButton(R.string.retry, new RetryLoginClickListener(this)).setPositiveButton(this.cancelListener != null ? R.string.going_app : R.string.cancel, this.cancelListener).show();
    }

    private void initialize(boolean showLoading) {
        this.handler = new Handler(this.activity.getActivity().getMainLooper());
        if (showLoading) {
            this.activity.setEnabledState(R.string.login_get_user_info, false);
        }
    }

    public LoginThread setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    public LoginThread setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public LoginThread setCallback(StopListener callback) {
        this.callback = callback;
        return this;
    }

    public LoginThread setSyncContacts(boolean syncContacts) {
        this.syncContacts = syncContacts;
        return this;
    }

    public LoginThread setRememberAccount(boolean rememberAccount) {
        this.rememberAccount = rememberAccount;
        return this;
    }

    @Override
    public void run() {
        try {
            long uid = this.user.getUid();
            String token = this.user.getAccessToken();
            if (ConnectionUtils.fetchBasicInfo(this.activity.getActivity(), uid, token)) {
                AppState.getInstance().setLoginUser(this.user, true);
                ConnectionUtils.setLoggingEnabled(true);
                if (this.syncContacts) {
                    syncContacts();
                } else {
                    ImageLoader.refreshContacts(null, false);
                }
                SocialHelper.getConnectListener().reset();
                if (this.rememberAccount) {
                    SocialHelper.connect(this.activity.getActivity(), uid, token);
                }
                this.handler.post(new HomeNavigateTask(this));
                return;
            }
            this.handler.post(new LoginRetryTask(this));
        } finally {
            current = null;
        }
    }

    @Override
    public synchronized void start() {
        if (current != null) {
            current.interrupt();
        }
        String phone = this.user.getPhone();
        if (!StringUtils.isEmpty((CharSequence) phone)) {
            AccountSqLiteHelper helper = new AccountSqLiteHelper(this.activity.getActivity());
            helper.putUser(phone, null);
            helper.close();
        }
        current = this;
        long uid = this.user.getUid();
        if (!AppState.getInstance().isContactAgreed(uid)) {
            this.activity.postTask(new ContactsPermissionTask(this, uid));
        } else {
            super.start();
        }
    }
}
