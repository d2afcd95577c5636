/*
 * Web view client that passes page events, errors and URL-loading decisions to WebActivity.
 * onPageStarted also resets the state that WebChromeHandler relies on: network images are
 * unblocked, isFirstLoad is set and the second progress bar is shown.
 */
package com.jalviro.stranger.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义的web view client
 */
class WebViewClientHandler extends WebViewClient {
	final WebActivity activity;
	
	WebViewClientHandler(final WebActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		view.getSettings().setBlockNetworkImage(false);
		activity.isFirstLoad = true;
		activity.progressBar2.setVisibility(View.VISIBLE);
		activity.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		activity.showError("Oh no! " + description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return activity.shouldOverrideUrl(view, url);
	}
}
