package com.jalviro.stranger.activity;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.UploadResult;

import org.json.JSONArray;

/**
 * 头像上传的回调：记下上传后的图片（bigUrl、smallUrl），随后保存到个人资料
 */
class SettingLoadCallback implements PushCallback {

    final SettingActivity.ImageUploadTask task;

    SettingLoadCallback(SettingActivity.ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onStatus(int code, String message) {
        task.updateUserInfo = false;
    }

    @Override
    public void onSend(BaseResult result, String message, boolean fromCache) {
        try {
            task.imageUrl = new JSONArray(((UploadResult) result).getImageJson()).getJSONObject(0).toString();
            task.updateUserInfo = true;
        } catch (Exception e) {
            task.updateUserInfo = false;
        }
    }

    @Override
    public BaseResult getMessage() {
        return new UploadResult();
    }
}
