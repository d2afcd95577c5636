/*
 * Turns the Tencent login UI result into LoginCallback calls. Cancel passes straight through. An
 * error carries its code and message. A completion response is checked for null or empty JSON
 * before ThirdTencent.parseLoginResult builds the Credential.
 */
package com.jalviro.stranger.thirdlogin;

import com.jalviro.stranger.thirdlogin.account.Credential;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class TencentLoginListener implements IUiListener{
	
	final ThirdTencent tencent;
	final LoginCallback callback;

	TencentLoginListener(ThirdTencent tencent, LoginCallback callback) {
		this.tencent = tencent;
		this.callback = callback;
	}

	@Override
	public void onCancel() {
		callback.onCancel();
	}

	@Override
	public void onComplete(Object response) {
		if (response == null) {
			callback.onError("返回为空,登录失败!");
			return;
		} else {
			JSONObject jo = (JSONObject) response;
			if (jo.length() == 0) {
				callback.onError("返回为空,登录失败！");
			} else {
				Credential credential = tencent.parseLoginResult(jo);
				// A null credential from parsing is reported as a plain login failure.
				if (credential == null)
				    callback.onError("登录失败");
                else
				    callback.onSuccess(credential);
			}
		}
	}

	@Override
	public void onError(UiError error) {
		// For example, code 100 with message "timeout" gives "100,timeout,登录失败！".
		callback.onError(error.errorCode + "," + error.errorMessage
				+ ",登录失败！");
	}
}
