/*
 * Runnable posted by UpdateLaterListener that exits the app. It reaches the context through
 * UpdateLaterListener, then UpdateReturnedListener, then the update-check thread.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.network.AppExitHelper;

/**
 * 拒绝更新后延时执行的退出任务
 */
class DelayedInstallRunnable implements Runnable{
	
	final UpdateLaterListener parent;
	
	DelayedInstallRunnable(final UpdateLaterListener parent){
		this.parent = parent;
	}
	
	@Override
	public void run() {
		AppExitHelper.exitApp(parent.parent.parent.context, true);
	}
}
