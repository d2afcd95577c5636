/*
 * Handles the server's answer when a phone number is checked for password reset. Errors hide the
 * loading indicator and toast either the server message or a generic validation failure. A
 * successful reply with code 1 toasts that the number is not registered and stops there; any other
 * code passes the phone to the activity's goToGetCode.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.StringUtils;

class FindPassWordPhoneCallback implements PushCallback {

    final FindPassWordActivity activity;
    final String phone;

    FindPassWordPhoneCallback(FindPassWordActivity activity, String phone) {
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
            activity.showToast(activity.getString(R.string.validate_phone_failed));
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
        // Code 1 ends the flow here. For example, code 0 falls through and the reset continues
        // with goToGetCode.
        if (message.getCode() == 1) {
            activity.showToast(activity.getString(R.string.phone_not_register));
            return;
        }
        activity.goToGetCode(phone);
    }

    @Override
    public BaseResult getMessage() {
        return this.newResponse();
    }
}
