/*
 * Continues a Tencent Weibo share after a login step. On success it builds a Weibo client from the
 * activity and the QQ token, then sends the saved request through ThirdTencent.sendWeiboMessage.
 * Cancel and error dismiss the loading dialog and report the share as cancelled or finished with
 * the message.
 */
package com.jalviro.stranger.thirdlogin;

import com.jalviro.stranger.thirdlogin.account.Credential;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.tencent.open.t.Weibo;

class TencentLoginCallback implements LoginCallback{
	
	final ThirdTencent tencent;
	final ShareContent request;
	final LoginCallback2 listener;

	TencentLoginCallback(ThirdTencent tencent, ShareContent request, LoginCallback2 listener) {
		this.tencent = tencent;
		this.request = request;
		this.listener = listener;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onCancel() {
		if (tencent.loadingDialog != null) {
			tencent.loadingDialog.dismiss();
		}

		listener.onShareCancel();
	}

	@Override
	public void onSuccess(Credential credential) {

		// The client is stored on tencent before the send call, so sendWeiboMessage runs with it
		// in place.
		tencent.weibo = new Weibo(tencent.activity, tencent.mTencent.getQQToken());
		tencent.sendWeiboMessage(request, listener, tencent.loadingDialog);
	}

	@Override
	public void onError(String msg) {
		if (tencent.loadingDialog != null) {
			tencent.loadingDialog.dismiss();
		}

		listener.onShareFinished(msg);
	}
}
