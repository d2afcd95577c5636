package com.jalviro.stranger.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jalviro.stranger.R;

/**
 * 带actionbar的基础activity：加载框、提示、标题与返回键
 */
public abstract class BaseActivity3 extends BaseActivity4 {

	protected View.OnTouchListener createTouchListener() {
		return null;
	}

	@Override
	protected View.OnTouchListener titleTouchListener() {
		return createTouchListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().d(hasBackButton());
		View titleView = findViewById(R.id.txt_title);
		if (titleView != null) {
			onContentReady((View) titleView.getParent());
		}
	}

	protected void onContentReady(View view) {
	}

	public boolean hasBackButton() {
		return true;
	}

	public void setMode(long mode) {
		a(mode);
	}

	public void setActionBarAlpha(float alpha) {
		a(alpha);
	}

	public Context getActivityContext() {
		return this;
	}

	public void showTitle(CharSequence message) {
		showDelegateMessage(message, false);
	}

	public void showTitleQuiet(int messageId) {
		showTitle(getString(messageId));
	}

	public void showProgressDialog() {
		showProgressDialog(R.string.progress);
	}

	public void showProgressDialog(int messageId) {
		showTitle(getString(messageId));
	}

	public void showProgressDialog(String message) {
		showTitle(message);
	}

	public void dismissProgressDialog() {
		dismissLoading();
	}

	public void showToast(int messageId) {
		showErrorTip(messageId);
	}

	public void showError(String message) {
		showToast(message);
	}

	public void updateTitle(String title, boolean force) {
		if (force) {
			super.setTitle(title);
		} else {
			setTitle(title);
		}
	}
}
