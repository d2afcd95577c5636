/*
 * Turns Tencent cancel, completion and error into the matching LoginCallback2 share outcome. It
 * first dismisses the loading dialog, so the dialog is closed before the caller is notified.
 */
package com.jalviro.stranger.thirdlogin;

import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.stranger.widget.LoadingDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class TencentDialogListener implements IUiListener{
	
	final ThirdTencent tencent;
	final LoadingDialog dialog;
	final LoginCallback2 callback;

	TencentDialogListener(ThirdTencent tencent, LoadingDialog dialog,
								 LoginCallback2 callback) {

		this.tencent = tencent;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onCancel() {
		// A null dialog is allowed; then only the callback is notified.
		if (dialog != null) {
			dialog.dismiss();
		}
		callback.onShareCancel();
	}

	@Override
	public void onComplete(Object response) {
		if (dialog != null) {
			dialog.dismiss();
		}
		callback.onShareSuccess();
	}

	@Override
	public void onError(UiError error) {
		if (dialog != null) {
			dialog.dismiss();
		}
		callback.onShareFinished(error.errorMessage);
	}
}
