package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.StringUtils;

/**
 * 验证手机号的回调函数
 */
class ValidatePhoneCallback implements PushCallback<JsonResponse>{

	final ValidatephoneActivity activity;
	final String phone;
	final String password;
	
	ValidatePhoneCallback(final ValidatephoneActivity activity,String phone,String password){
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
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

	@Override
	public void handleResult(JsonResponse result, String message, boolean success) {
		activity.dismissLoading();
		if (result.getCode() == 1) {
			activity.submitRegister(phone, password);
		} else {
			if (!StringUtils.isEmpty(message)) {
				activity.showToast(message);
			}
		}
	}

}
