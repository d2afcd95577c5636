/*
 * Base for screens that offer sharing: showShareDialog builds the share dialog lazily once and
 * registers this activity as its listener. When the user picks a platform, onShare keeps its
 * handler so later onActivityResult and onNewIntent calls reach it, since those results come back
 * to the activity rather than to the handler. Subclasses that override onShare must still store
 * the handler for this forwarding to work.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalviro.stranger.thirdlogin.BaseThird;
import com.jalviro.stranger.thirdlogin.ShareDialog;

public abstract class ShareActivity extends BaseActionBarRefreshActivity implements
		ShareDialog.OnShareListener {

	private BaseThird thirdLogin;
	private ShareDialog shareDialog;

	@Override
	public void onShare(BaseThird third, int index) {
		thirdLogin = third;
	}

	protected void showShareDialog() {
		// Built only on first use and then reused for later shares.
		if (shareDialog == null) {
			shareDialog = new ShareDialog(this);
			shareDialog.setOnShareListener(this);
		}

		shareDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Null until a platform is chosen, so results that come back before any share are ignored.
		if (thirdLogin != null) {
			thirdLogin.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (thirdLogin != null) {
			thirdLogin.handleIntent(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Calls initDialog on the dialog only if it was ever built.
		if (shareDialog != null) {
			shareDialog.initDialog();
		}
	}
}
