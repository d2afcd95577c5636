/*
 * One-shot layout listener that sets targetView's width from the action bar's width minus twice
 * the anchor view's width, then asks for a new layout.
 */
package com.jalviro.stranger.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.actionbarsherlock.app.ActionBar;

/**
 * 对actionbar的大小设定的监听器
 */
class WebActionBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final WebActivity activity;
	final View anchorView;
	final View targetView;
	final ActionBar actionBar;
	
	WebActionBarLayoutListener(final WebActivity activity,View anchorView,View targetView,ActionBar actionBar){
		this.activity = activity;
		this.anchorView = anchorView;
		this.targetView = targetView;
		this.actionBar = actionBar;
	}

	@Override
	public void onGlobalLayout() {
		final int width = anchorView.getWidth();
		// A zero width means the anchor is not laid out yet, so the listener stays registered and
		// tries again on the next pass. The first positive width removes it. For example, a bar
		// width of 720 and an anchor of 96 give 720 - 192 = 528.
		if (width > 0) {
			anchorView
					.getViewTreeObserver()
					.removeGlobalOnLayoutListener(
							this);

			targetView
					.getLayoutParams().width = actionBar
					.a()
					.getWidth()
					- width * 2;
			targetView.requestLayout();
		}
	}
}
