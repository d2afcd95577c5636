package com.jalviro.stranger.connection;

import android.util.Log;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.stranger.network.ImageLoader;

import java.util.concurrent.atomic.AtomicBoolean;

class ContactUploadCallback implements PushCallback {
    final LoginThread loginThread;
    final AtomicBoolean uploaded;

    ContactUploadCallback(LoginThread loginThread, AtomicBoolean uploaded) {
        this.loginThread = loginThread;
        this.uploaded = uploaded;
    }

    public JsonResponse createResponse() {
        return new JsonResponse();
    }

    @Override
    public void onStatus(int count, String description) {
        this.uploaded.set(false);
        Log.d("FamiliarStranger", "通讯录上传失败" + description);
    }

    @Override
    public void onSend(BaseResult o, String urlStr, boolean isLocal) {
        JsonResponse temp = (JsonResponse) o;
        handleUploadResponse(temp, urlStr, isLocal);
    }

    public void handleUploadResponse(JsonResponse temp, String url, boolean isLocal) {
        this.uploaded.set(true);
        Log.d("FamiliarStranger", temp.getCode() == 1 ? "通讯录上传成功" : "通讯录上传失败" + url);
        ImageLoader.refreshContacts(null, false);
    }

    @Override
    public BaseResult getMessage() {
        return createResponse();
    }
}
