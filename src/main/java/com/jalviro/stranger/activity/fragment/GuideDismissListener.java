/*
 * Guide-dialog action listener for MeFragment that turns off the app-wide flag, so the Me guide
 * stops being shown once its action fires.
 */
package com.jalviro.stranger.activity.fragment;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.GuideDialog;

class GuideDismissListener implements GuideDialog.ActionListener {
	final MeFragment owner;
	GuideDismissListener(MeFragment f) {
		owner = f;
	}

	@Override
	public void onAction() {
		AppState.getInstance().setShowMeGuide(false);
	}
}
