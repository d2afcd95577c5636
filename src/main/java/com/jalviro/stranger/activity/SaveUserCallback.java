package com.jalviro.stranger.activity;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.ImageInfo;
import com.jalviro.stranger.model.JsonResponse;

/**
 * 保存头像到个人资料的回调：成功后更新会话中的头像，失败时弹出重试框
 */
class SaveUserCallback implements PushCallback {

    final SettingActivity.ImageUploadTask task;

    SaveUserCallback(SettingActivity.ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onStatus(int code, String message) {
        task.postResult();
    }

    @Override
    public void onSend(BaseResult result, String message, boolean fromCache) {
        if (((JsonResponse) result).getCode() != 1) {
            task.postResult();
            return;
        }
        AppState.getInstance().getSession().setHead(new ImageInfo(task.imageUrl));
        task.imageUrl = null;
        task.updateUserInfo = false;
    }

    @Override
    public BaseResult getMessage() {
        return new JsonResponse();
    }
}
