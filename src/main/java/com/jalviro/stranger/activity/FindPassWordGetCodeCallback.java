/*
 * Handles the server reply to a password-reset code request for one phone number. On failure it
 * hides the loading indicator and shows the server's message, or the get-code failure tip when
 * that message is blank. On success it opens GetCodeActivity in find-password mode for the same
 * phone. getMessage supplies a fresh JsonResponse, and onSend casts the result it receives back to
 * that type.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.StringUtils;

class FindPassWordGetCodeCallback implements PushCallback {

    final FindPassWordActivity activity;
    final String phone;

    FindPassWordGetCodeCallback(FindPassWordActivity activity,String phone) {
        this.activity = activity;
        this.phone = phone;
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
        Intent intent = new Intent(activity.getActivity(), GetCodeActivity.class);
        // The phone saved at construction goes into the extras, so the next screen receives the
        // number the code was requested for.
        intent.putExtra("find_pwd",1);
        intent.putExtra("phone",phone);
        activity.startActivity(intent);
    }

    @Override
    public BaseResult getMessage() {
        return this.newResponse();
    }
}
