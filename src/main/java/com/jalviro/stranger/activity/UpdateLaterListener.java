/*
 * Handler for the not-now button of a forced update. It shows the force_update message and, 2000
 * ms later, exits the app through DelayedInstallRunnable.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

import com.jalviro.stranger.R;

/**
 * 暂不更新的点击：提示需要更新，延时后执行后续处理
 */
class UpdateLaterListener implements DialogInterface.OnClickListener{

	final UpdateReturnedListener parent;
	
	UpdateLaterListener(final UpdateReturnedListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		parent.parent.activity.showToastFromRes(R.string.force_update, true);
		parent.parent.activity
				.postDelayed(new DelayedInstallRunnable(this), 2000);
	}
}
