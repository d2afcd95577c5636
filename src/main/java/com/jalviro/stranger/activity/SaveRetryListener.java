/*
 * Retry handler of the dialog built by ShowSaveFailedDialog. The host it starts again is the
 * ImageUploadTask passed to that dialog.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

/**
 * 保存重试点击事件的监听器
 */
class SaveRetryListener implements DialogInterface.OnClickListener{

	final ShowSaveFailedDialog parent;
	
	SaveRetryListener(final ShowSaveFailedDialog parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//点击重试的话在新线程里重新执行保存任务
		new Thread(parent.host).start();
	}
}
