/*
 * Handles the reply to a verification-code request made from GetCodeActivity. On error it hides
 * the loading indicator and toasts the server message, falling back to the get-code failure tip
 * when that message is blank. On success it starts the activity's countDownTimer.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.StringUtils;

class GetCodeCallback implements PushCallback {

    final GetCodeActivity activity;

    GetCodeCallback(GetCodeActivity activity) {
        this.activity = activity;
    }

    public JsonResponse newResponse() {
        return new JsonResponse();
    }

    @Override
    public void onStatus(int code, String message) {
        activity.dismissLoading();
        if (!StringUtils.isBlank(message)) {
            activity.showToast(message);
        } else {
            activity.showErrorTip(R.string.get_code_failed);
        }
    }

    @Override
    public void onSend(BaseResult response,
                       String url,
                       final boolean fromCache) {
        final JsonResponse message = (JsonResponse) response;
        handleSuccess(message, url, fromCache);
    }

    public void handleSuccess(JsonResponse message, String url, boolean fromCache) {
        activity.dismissLoading();
        // The countdown starts only after a successful reply, so a failed request leaves the timer
        // idle.
        activity.countDownTimer.start();
        activity.dismissLoading();
    }

    @Override
    public BaseResult getMessage() {
        return this.newResponse();
    }
}
