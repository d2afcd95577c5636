/*
 * Relays the Weibo SDK's authorization result to ThirdSina's static share callback: cancel as
 * cancel, completion as share success, an exception as a finished share with its message; each is
 * skipped while no callback is set.
 */
package com.jalviro.stranger.thirdlogin;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SinaAuthListener implements WeiboAuthListener {
	
	final ThirdSina sina;

	SinaAuthListener(ThirdSina sina) {
		this.sina = sina;
	}

	@Override
	public void onCancel() {

		if (ThirdSina.shareCallback != null) {
			ThirdSina.shareCallback.onShareCancel();
		}
	}

	@Override
	public void onComplete(Bundle values) {

		if (ThirdSina.shareCallback != null) {
			ThirdSina.shareCallback.onShareSuccess();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		if (ThirdSina.shareCallback != null) {
			ThirdSina.shareCallback.onShareFinished(e.getMessage());
		}
	}

}
