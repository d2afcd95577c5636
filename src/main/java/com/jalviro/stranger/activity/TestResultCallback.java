/*
 * Callback for the share-link request of TestResultActivity. getMessage supplies an empty Share,
 * and onSend casts the filled one back to handleResult. onStatus does nothing, so failures show
 * nothing.
 */
package com.jalviro.stranger.activity;

import android.view.View;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.Share;
import com.jalviro.utils.StringUtils;

/**
 * 分享测试链接回调接口
 */
class TestResultCallback implements PushCallback {

	final TestResultActivity activity;
	
	TestResultCallback(final TestResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStatus(int statusCode, String message) {
		
	}
	
	public Share newResult() {
		return new Share();
	}
	
	public void handleResult(Share result, String message, boolean success) {
		// Only result type 1 with a non-null result and a non-empty share URL shows the invite
		// button and loads the title, content and URL into shareHelper. Any other case leaves the
		// button and the helper as they were.
		if (activity.resultType == 1 && result != null && !StringUtils.isEmpty((CharSequence) result.getShareUrl())) {
			activity.inviteButton.setVisibility(View.VISIBLE);
			activity.shareHelper.setTitle(result.getTitle());
			activity.shareHelper.setContent(result.getContent());
			activity.shareHelper.setUrl(result.getShareUrl());
		}
	}
	@Override
	public BaseResult getMessage() {
		return newResult();
	}

	@Override
	public void onSend(BaseResult result, String message, boolean success) {
		handleResult((Share) result, message, success);
	}
}
