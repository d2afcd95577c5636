/*
 * One-shot layout listener that resizes MeFragment's parallax header once the image has a real
 * width, then derives the header height limits used elsewhere.
 */
package com.jalviro.stranger.activity.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ImageSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	ImageSizeLayoutListener(MeFragment f) {
		owner = f;
	}
	final MeFragment owner;

	@Override
	public void onGlobalLayout() {
		int width = owner.parallaxImage.getWidth();
		if (width > 0) {
			// Unregister first so the height change requested below does not re-enter this
			// listener on the next layout pass.
			owner.parallaxImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			ViewGroup.LayoutParams params = owner.parallaxImage.getLayoutParams();
			// scale the header height by the ratio of the measured width to the drawable's width
			double ss = (double)width / owner.parallaxImage.getDrawable().getIntrinsicWidth();
			// Example: width 1080, drawable intrinsic width 720 and current height 400 give ss 1.5
			// and height 600, so max becomes 1080 and the first-item offset 720.
			int height = (int) (ss * owner.parallaxImage.getHeight());
			owner.minHeaderHeight = height;
			params.height = height;
			owner.parallaxImage.requestLayout();
			owner.maxHeaderHeight = (int) (owner.minHeaderHeight * 1.8);
			owner.firstItemOffset = (int) (owner.minHeaderHeight * 1.2);
		}
	}
}
