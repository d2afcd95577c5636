package com.jalviro.stranger.thirdlogin;

import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class TencentCallbackListener implements IUiListener{
	
	final ThirdTencent tencent;
	final LoginCallback2 callback;

	TencentCallbackListener(ThirdTencent tencent, LoginCallback2 callback) {
		this.tencent = tencent;
		this.callback = callback;
	}

	@Override
	public void onCancel() {
	    callback.onCancel();
	}

	@Override
	public void onComplete(Object response) {
		callback.onSuccess();
	}

	@Override
	public void onError(UiError error) {
		callback.onFailure(error.errorMessage);
	}
}
