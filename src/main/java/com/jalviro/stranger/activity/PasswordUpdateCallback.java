package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.StringUtils;

/**
 * 修改密码的回调：成功后提示并关闭页面，失败时提示原因
 */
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
        JsonResponse result = (JsonResponse) response;
        if (result.getCode() != 1) {
            onStatus(result.getCode(), result.getMessage());
            return;
        }
        activity.dismissLoading();
        activity.showErrorTip(R.string.update_pwd_success);
        activity.finish();
    }

    @Override
    public BaseResult getMessage() {
        return new JsonResponse();
    }
}
