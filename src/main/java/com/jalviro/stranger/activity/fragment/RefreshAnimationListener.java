/*
 * Animation listener for MeFragment that, when the animation ends, puts the list into its
 * pull-refreshing state and then runs the fragment's onRefresh.
 */
package com.jalviro.stranger.activity.fragment;

import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {
	final MeFragment owner;
	RefreshAnimationListener(MeFragment f) {
		owner = f;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		// Set before onRefresh, which may check the list's refreshing state to decide whether to
		// reload.
		owner.listView.setPullRefreshing(true);
		owner.onRefresh();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
