/*
 * Thread whose only work is posting a ShareDialogRunnable through the activity's postTask.
 */
package com.jalviro.stranger.activity;

/**
 * 跑线程创建分享
 */
class TestResultThread extends Thread{

	final TestResultActivity activity;
	
	TestResultThread(final TestResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.postTask(new ShareDialogRunnable(this));
	}

}
