/*
 * Forwards a Tencent UI result to a LoginCallback2 as a share outcome: cancel stays cancel, any
 * completion response counts as success, and an error reports its message as a finished share.
 */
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
	    callback.onShareCancel();
	}

	@Override
	public void onComplete(Object response) {
		callback.onShareSuccess();
	}

	@Override
	public void onError(UiError error) {
		callback.onShareFinished(error.errorMessage);
	}
}
