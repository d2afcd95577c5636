/*
 * Callback interface for status codes with messages and for send results with a history flag;
 * getMessage supplies a BaseResult.
 */
package com.jalviro.stranger.callback;

import com.jalviro.stranger.model.BaseResult;

public interface PushCallback {
    void onStatus(int code, String message);
    void onSend(BaseResult result, String response, boolean isHistory);
    BaseResult getMessage();
}
