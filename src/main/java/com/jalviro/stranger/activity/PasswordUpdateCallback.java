package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.LoginThread;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.utils.StringUtils;

class PasswordUpdateCallback implements PushCallback {

    final MidifyPassWordActivity activity;
    final String phone;

    PasswordUpdateCallback(MidifyPassWordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onStatus(int code, String message) {
        activity.dismissLoading();
        if (!StringUtils.isBlank(message)) {
            activity.showToast(message);
        } else {
            activity.showErrorTip(R.string.update_pwd_failed);
        }
    }

    @Override
    public void onSend(BaseResult response, String url, boolean fromCache) {
        LoginInfo message = (LoginInfo) response;
        message.setPhone(phone);
        activity.dismissLoading();
        new LoginThread(activity, message).setRememberAccount(true).start();
    }

    @Override
    public BaseResult getMessage() {
        return new LoginInfo();
    }
}
