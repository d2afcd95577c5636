/*
 * Shows a page in a WebView with a transparent background. initViews wires the chrome, client and
 * download handlers and sets up the WebView, and initData loads the URL from the "key_url" extra
 * unless a subclass has already set url. A "key_title" extra pins the title; otherwise page starts
 * and finishes update it from the page. Back walks the page history first, and onDestroy detaches
 * and destroys the view.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.jalviro.log.Logger;
import com.jalviro.stranger.R;

public class WebActivity extends BaseActivity3 {

	protected WebView webView;
	ProgressBar progressBar2;
	protected String url;
	private String pageTitle;
	boolean isFirstLoad = true;
	/**
	 * Read from "key_has_menu" in initData; when false, no close item is added to the menu.
	 */
	private boolean hasMenu = true;
	
	WebChromeClient chromeClient = new WebChromeHandler(this);
	WebViewClient webViewClient = new WebViewClientHandler(this);
	DownloadListener downloadListener = new WebDownloadHandler(this);
	
	@Override
	protected void onContentReady(View view) {
		super.onContentReady(view);
		ActionBar bar = b();

		View barView = b().b();
		
		// Listens to layout passes of the action bar's view, handing it and the content view to
		// WebActionBarLayoutListener.
		barView.getViewTreeObserver().addOnGlobalLayoutListener(
				new WebActionBarLayoutListener(this, barView, view, bar));
	}
	
	protected void initWebViewParams(WebView webView) {
		webView.setDownloadListener(downloadListener);
		WebSettings webSetting = webView.getSettings();

		// Pages always load from the network; images from the network stay blocked until something
		// unblocks them.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setDefaultTextEncodingName("UTF-8");
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSetting.setBlockNetworkImage(true);

		// A failure turning on JavaScript is only logged, so the page still loads without scripts.
		try {
			webSetting.setJavaScriptEnabled(true);
		} catch (Exception e) {
			Logger.debug("FamiliarStranger",
					"WebActivity initWebViewParams(...) setJavaScriptEnabled(...) err|" + e.toString(), e);
		}
	}

	protected void onPageStarted(WebView view, String url, Bitmap favicon) {
		setTitle(view.getTitle());
	}

	protected boolean shouldOverrideUrl(WebView view, String url) {
		boolean proceed = false;

		// Only URLs that begin with "http" (which includes https) are loaded here and reported
		// handled; "tel:123" or a null URL returns false and is left to the WebView.
		if (url != null && url.indexOf("http") == 0) {
			view.loadUrl(url);
			proceed = true;
		}

		return proceed;
	}

	@Override
	public boolean a(com.actionbarsherlock.a.d menu) {
		menu.b();

		if (hasMenu) {
			com.actionbarsherlock.a.f closeItem = menu.a(R.string.close);
			closeItem.a(R.id.btn_close_web).b(R.drawable.title_close).a(true)
			.c(1);
		}


		return super.a(menu);
	}

	@Override
	public boolean a(com.actionbarsherlock.a.f item) {
		// Only the close item finishes; every item still goes on to super.
		if (item.b() == R.id.btn_close_web) {
			finish();
		}

		return super.a(item);
	}

	protected void onPageFinished(WebView view, String url) {
		setTitle(view.getTitle());
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_web;
	}

	@Override
	public void initViews() {
		progressBar2 = (ProgressBar) findViewById(R.id.progressbar_circular);
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getBackground().setAlpha(0);
		initWebViewParams(webView);
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();

		// A url already set, for example by a subclass, takes priority over the intent extra.
		if (TextUtils.isEmpty(url)) {
			url = intent.getStringExtra("key_url");
		}

		pageTitle = intent.getStringExtra("key_title");

		if (!TextUtils.isEmpty(pageTitle)) {
			super.updateTitle(pageTitle, true);
		}

		hasMenu = intent.getBooleanExtra("key_has_menu", true);

		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The mode is set before super.onCreate so it is in place while the base class sets itself
		// up.
		setMode(2L);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// The view is removed from its parent before destroy, and any failure along the way is
			// only logged so that closing continues.
			ViewGroup parent = (ViewGroup) webView.getParent();

			if (parent != null) {
				parent.removeAllViews();
			}

			webView.removeAllViews();
			webView.destroy();
		} catch (Exception e) {
			Logger.debug("FamiliarStranger", "WebActivity onDestroy() mWebView err|" + e.toString(), e);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// When an explicit title was passed in, page titles from onPageStarted and onPageFinished
		// are ignored.
		if (TextUtils.isEmpty(pageTitle)) {
			super.setTitle(title);
		}
	}
}
