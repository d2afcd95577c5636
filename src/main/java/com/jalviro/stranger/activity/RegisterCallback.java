/*
 * Handles the registration reply from GetCodeActivity and then logs the new account in. Errors
 * hide the loading indicator and toast the server message or a register-failed string. On success
 * it starts a LoginThread with contact syncing on. If the activity is submitting, the account is
 * not remembered, and RegisterFinishCallback closes the screen with RESULT_OK when the thread
 * stops.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.LoginThread;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.utils.StringUtils;

class RegisterCallback implements PushCallback {

    final GetCodeActivity activity;
    final String password;

    RegisterCallback(GetCodeActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    public LoginInfo newModel() {
        return new LoginInfo();
    }

    @Override
    public void onStatus(int code, String message) {
        activity.dismissLoading();
        if (!StringUtils.isBlank(message)) {
            activity.showToast(message);
        } else {
            activity.showToast(activity.getString(R.string.register_failed));
        }
    }

    @Override
    public void onSend(BaseResult response,
                       String url,
                       final boolean fromCache) {
        final LoginInfo message = (LoginInfo) response;
        handleSuccess(message, url, fromCache);
    }

    public void handleSuccess(LoginInfo message, String url, boolean fromCache) {
        activity.dismissLoading();
        message.setPhone(password);
        // Unlike the password-reset login, this one also enables contact syncing; with submitting
        // false, no stop callback is set.
        new LoginThread(activity, message)
                .setSyncContacts(true)
                .setRememberAccount(!activity.submitting)
                .setCallback(activity.submitting ? new RegisterFinishCallback(this) : null).start();
    }

    @Override
    public BaseResult getMessage() {
        return this.newModel();
    }
}
