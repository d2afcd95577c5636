/*
 * Receives the Weibo share result when Weibo returns to the app. The share API is registered in
 * onCreate and every incoming intent, first or new, goes to handleWeiboResponse, which calls
 * onResponse. That method passes the outcome to the static ThirdSina.shareCallback, if one is set,
 * and always finishes.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalviro.stranger.thirdlogin.ThirdSina;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WBShareResponseActivity extends Activity implements IWeiboHandler.Response {
	/** 微博分享接口实例 */
	private IWeiboShareAPI weiboApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_SINA_APP_KEY");
		weiboApi.registerApp();
		weiboApi.handleWeiboResponse(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Uses the API from onCreate, so a repeat result sent to a running instance is handled
		// too.
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// When no callback is set the result is dropped, but the activity still finishes.
		if (ThirdSina.shareCallback != null) {
			// 0: ok, 1: cancel, 2: fail
			switch (baseResp.errCode) {
				case 0:
					ThirdSina.shareCallback.onShareSuccess();
					break;
				case 1:
					ThirdSina.shareCallback.onShareCancel();
					break;
				case 2:
					// Failure passes the text "2", which is not empty, so TestResultActivity shows
					// it as a toast instead of its generic failure message.
					ThirdSina.shareCallback.onShareFinished(String.valueOf(2));
					break;
				default:
					break;
			}
		}
		
		finish();
	}
}
