/*
 * Base screen that can build a custom action-bar title with a progress bar, and passes toasts,
 * loading dialogs, posted tasks and lifecycle events to an ActivityDelegate2 created in onCreate.
 * Subclasses adjust setup through the hooks useCustomTitle, useActionBarBackground and
 * shouldAutoLoad, and through the title listener factories. Message helpers end in the delegate:
 * showToast and showErrorTip reach showTimedMessage with a zero period, and setEnabledState
 * resolves a string and ends in the delegate's showLoading. The calls that use delegate must not
 * run before onCreate assigns it.
 */
package com.jalviro.stranger.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.widget.gestureback.GestureBackListener;
import com.actionbarsherlock.view.MenuItem;
import com.jalviro.stranger.R;

/**
 * 带自定义actionbar标题的基础activity
 */
abstract class BaseActivity4 extends SherlockFragmentActivity implements GestureBackListener, ActivityDelegate {
	
	/**
	 * Assigned in onCreate; the methods that call through it would throw NullPointerException if
	 * used before then.
	 */
	private volatile ActivityDelegate2 delegate;
	/**
	 * Both stay null unless useCustomTitle returned true in onCreate, which is why setTitle and
	 * the progress methods check for null.
	 */
	private TextView titleView;
	private ProgressBar progressBar;
	private boolean released;

	/**
	 * Once the custom title view is bound the text goes there; before that, or without a custom
	 * title, it goes to the action bar call.
	 */
	@Override
	public void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		} else {
			e().a(title);
		}
	}

	/**
	 * Subclass hooks whose listeners are attached to the custom title in onCreate; the default
	 * null leaves the title without one.
	 */
	protected View.OnClickListener titleClickListener() {
		return null;
	}

	protected View.OnTouchListener titleTouchListener() {
		return null;
	}

	private void bindTitleViews(View actionBarView) {
		this.titleView = (TextView) actionBarView.findViewById(R.id.txt_title);
		this.progressBar = (ProgressBar) actionBarView.findViewById(R.id.progressbar);
	}

	@Override
	public Intent createIntent(Class otherActivity) {
		return new Intent(this, otherActivity);
	}

	@Override
	public View inflateView(int viewId, ViewGroup viewGroup) {
		return View.inflate(this, viewId, viewGroup);
	}

	@Override
	public void setEnabledState(int messageId, boolean enabled) {
		final String message = getString(messageId);
		showDelegateMessage(message, enabled);
	}

	/**
	 * period is passed unchanged to the delegate; showMessage passes 0 for it.
	 */
	public void showTimedMessage(CharSequence message, int period,
			boolean shouldRunOnUI) {
		delegate.showToast(message, period, shouldRunOnUI);
	}

	public void showMessage(CharSequence message, boolean shouldRunOnUI) {
		showTimedMessage(message, 0, shouldRunOnUI);
	}

	@Override
	public void postTask(Runnable r) {
		delegate.post(r);
	}
	
	public void postRunnableDelayed(Runnable runnable, long delayed) {
		delegate.postDelayed(runnable, delayed);
	}

	public void showMessageFromResource(int messageId,
			boolean shouldRunOnUI) {
		final String message = getString(messageId);
		showMessage(message, shouldRunOnUI);
	}

	@Override
	public void showToast(CharSequence message) {
		showMessage(message, false);
	}

	/**
	 * Routes to the delegate's showLoading with the success flag; setEnabledState reaches here
	 * after resolving its string resource.
	 */
	public void showDelegateMessage(CharSequence message, boolean success) {
		delegate.showLoading(message, success);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void initData(){}

	@Override
	public void onSwipeLeft() {
	}

	/**
	 * A right swipe behaves like the back key.
	 */
	@Override
	public void onSwipeRight() {
		onBackPressed();
	}

	@Override
	public View inflateLayout(int viewId) {
		return View.inflate(this, viewId, null);
	}

	@Override
	public void showErrorTip(int messageId) {
		showMessageFromResource(messageId, false);
	}

	/**
	 * These toggle only the action-bar progress bar and do nothing when no custom title was
	 * inflated; dismissLoading goes to the delegate instead.
	 */
	@Override
	public void hideLoading() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoading() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void dismissLoading() {
		delegate.dismissLoading();
	}


	public boolean useActionBarBackground() {
		return true;
	}

	public boolean shouldAutoLoad() {
		return false;
	}

	public boolean useCustomTitle() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate = new ActivityDelegate2(this);
		// Captured before super.setTitle(null) below clears the built-in title, so the custom
		// title view can still show it.
		CharSequence title = super.getTitle();
		delegate.setTitleText(title);
		delegate = new ActivityDelegate2(this);
		delegate.setTitleText(getTitle());
		ActionBar actionBar = e();
		actionBar.c(false);
		actionBar.e(true);
		actionBar.b(false);
		actionBar.g(true);
		actionBar.d(true);
		if (useCustomTitle()) {
			actionBar.f(true);
			// Clears the built-in title so only the inflated layout's text shows.
			super.setTitle(null);
			View actionBarView = inflateLayout(R.layout.layout_actionbar);
			actionBar.a(actionBarView,
					new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			// Must come before the titleView calls below, which would otherwise hit a null field.
			bindTitleViews(actionBarView);
			titleView.setText(title);
			titleView.setOnClickListener(titleClickListener());
			titleView.setOnTouchListener(titleTouchListener());
		}
		a().a(this);
		if (useActionBarBackground()) {
			// Resolves the theme's actionbarBackground attribute to a resource id, with 0 as the
			// default when the theme leaves it unset. The array is recycled right after the read.
			TypedArray attributes = getTheme().obtainStyledAttributes(
					new int[] { R.attr.actionbarBackground });
			int resourceId = attributes.getResourceId(0, 0);
			attributes.recycle();
			b(resourceId);
		}
		if (shouldAutoLoad()) {
			a(true);
		}
		delegate.initLayout();
	}
	
	@Override
	protected void onDestroy() {
		// released is set after super.onDestroy and before the delegate is released; isReleased
		// reports it.
		super.onDestroy();
		released = true;
		delegate.release();
	}

	public boolean isReleased() {
		return released;
	}

	@Override
	public boolean isActive() {
		return released;
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name. getIdentifier gives 0 when the
	 * name is not found, and then the method returns 0.
	 */
	public int getStatusBarHeight() {
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}

	@Override
	public int getTabIndex() {
		return getStatusBarHeight();
	}

	public View inflateView(int viewId) {
		return inflateView(viewId, null);
	}

	public void showToastRes(int messageId) {
		showErrorTip(messageId);
	}

	public void dismissProgress() {
		dismissLoading();
	}

	public Context getContext() {
		return this;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The action-bar home item acts as back; any other item goes to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Each lifecycle callback here calls super first and then the matching delegate hook.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		delegate.onPauseHook();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		delegate.onPostCreateHook();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		delegate.restoreState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResumeHook();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		delegate.saveState(outState);
	}

}
