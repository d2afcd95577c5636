/*
 * Receives the result of a login request for LoginActivity. On failure it hides the loading dialog
 * and shows the server's text or a default login-failed message. On success it stamps the typed
 * account onto the returned LoginInfo and starts LoginThread. When the activity's isBusy flag is
 * set, the account is not remembered, and LoginSuccessCallback finishes the activity with
 * RESULT_OK when the thread stops.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.LoginThread;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.utils.StringUtils;

class LoginCallback implements PushCallback {

    final String account;
    final LoginActivity activity;

    LoginCallback(LoginActivity activity, String account){
        this.activity = activity;
        this.account = account;
    }

    public LoginInfo newLoginInfo() {
        return new LoginInfo();
    }

    @Override
    public void onStatus(int status, String desc) {
        activity.dismissLoading();
        if (!StringUtils.isEmpty(desc)) {
            activity.showToast(desc);
        } else {
            activity.showToast(activity.getString(R.string.login_failed));
        }
    }

    @Override
    public void onSend(BaseResult result, String message, boolean pushed) {
        onSend((LoginInfo) result, message, pushed);
    }

    public void onSend(LoginInfo msg, String message, boolean pushed) {
        msg.setPhone(account);
        activity.dismissLoading();
        new LoginThread(activity, msg).setRememberAccount(!activity.isBusy).setCallback(activity.isBusy ? new LoginSuccessCallback(this) : null).start();
    }

    @Override
    public BaseResult getMessage() {
        return newLoginInfo();
    }
}
