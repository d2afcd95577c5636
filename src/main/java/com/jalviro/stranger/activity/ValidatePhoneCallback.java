/*
 * Callback for the phone validation request. A result with code 1 moves on to
 * ValidatephoneActivity.startVerifyCodeRequest with the same phone and password. Any other code
 * shows the server message when there is one. onStatus closes the loading dialog and shows its
 * message, or the validate_phone_failed text when that message is empty.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.StringUtils;

/**
 * 验证手机号的回调函数
 */
class ValidatePhoneCallback implements PushCallback{

	final ValidatephoneActivity activity;
	final String phone;
	final String password;
	
	ValidatePhoneCallback(final ValidatephoneActivity activity,String phone,String password){
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	public JsonResponse newResult() {
		return new JsonResponse();
	}

	@Override
	public void onStatus(int statusCode, String message) {
		activity.dismissLoading();
		if (!StringUtils.isEmpty(message)) {
			activity.showToast(message);
		} else {
			activity.showToast(activity.getString(R.string.validate_phone_failed));
		}
	}

	public void handleResult(JsonResponse result, String message, boolean success) {
		activity.dismissLoading();
		// Any code other than 1, such as 0, ends here; if the message is empty, nothing is shown
		// and only the loading dialog closes.
		if (result.getCode() == 1) {
			ValidatephoneActivity.startVerifyCodeRequest(activity, phone, password);
		} else {
			if (!StringUtils.isEmpty(message)) {
				activity.showToast(message);
			}
		}
	}

	@Override
	public BaseResult getMessage() {
		return newResult();
	}

	@Override
	public void onSend(BaseResult result, String message, boolean success) {
		handleResult((JsonResponse) result, message, success);
	}
}
