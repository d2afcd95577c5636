package com.jalviro.stranger.activity;

import android.app.Activity;

import com.jalviro.stranger.R;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.StringUtils;

/**
 * 发表的回调：成功后返回RESULT_OK并关闭页面，失败时提示
 */
class SendCommentCallback implements PushCallback {

    final SendCommentActivity activity;

    SendCommentCallback(SendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int code, String message) {
        activity.dismissLoading();
        if (!StringUtils.isEmpty(message)) {
            activity.showToast(message);
        } else {
            activity.showErrorTip(R.string.send_failed);
        }
    }

    @Override
    public void onSend(BaseResult result, String message, boolean fromCache) {
        JsonResponse response = (JsonResponse) result;
        if (response.getCode() != 1) {
            onStatus(response.getCode(), response.getMessage());
            return;
        }
        activity.dismissLoading();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public BaseResult getMessage() {
        return new JsonResponse();
    }
}
