/*
 * Callback for the verification-code request. getMessage supplies a fresh JsonResponse, and onSend
 * casts it back to handleResult, which opens GetCodeActivity with the phone, password, sex and
 * birthday. onStatus closes the loading dialog and shows the message given, or the get_code_failed
 * text when that message is empty.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.StringUtils;

/**
 * 获取验证码的回调，成功后打开输入验证码的页面
 */
class GetCodeCallback2 implements PushCallback{

	final ValidatephoneActivity activity;
	final String phone;
	final String password;
	
	GetCodeCallback2(final ValidatephoneActivity activity, String phone,String password){
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	/**
	 * The empty JsonResponse handed out through getMessage; onSend casts the filled result back to
	 * this type, so the two must match.
	 */
	public JsonResponse newResult() {
		return new JsonResponse();
	}

	@Override
	public void onStatus(int statusCode, String message) {
		activity.dismissLoading();
		if (!StringUtils.isEmpty(message)) {
			activity.showToast(message);
		} else {
			activity.showErrorTip(R.string.get_code_failed);
		}
	}

	/**
	 * result, message and success are not read, so every onSend call opens the code entry screen.
	 */
	public void handleResult(JsonResponse result, String message, boolean success) {
		activity.dismissLoading();
		Intent intent = new Intent(activity.getActivity(), GetCodeActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("password", password);
		// sex and birthday are read from the activity's fields at the moment the result arrives,
		// not when the callback was built.
		intent.putExtra("sex", activity.phoneSex);
		intent.putExtra("birthday", activity.phoneBirthday);
		activity.startActivity(intent);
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
