/*
 * Posted task that closes the loading dialog and then shows the activity's share dialog. It
 * creates the dialog on first use, with the activity as its share listener, and reuses it after
 * that.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.thirdlogin.ShareDialog;

/**
 * share dialog的Runnable
 */
class ShareDialogRunnable implements Runnable{
	
	final TestResultThread owner;
	
	ShareDialogRunnable(final TestResultThread owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.dismissLoading();
		if (owner.activity.shareDialog == null) {
			owner.activity.shareDialog = new ShareDialog(owner.activity);
			owner.activity.shareDialog.setOnShareListener(owner.activity);
		}
		owner.activity.shareDialog.show();
	}
}
