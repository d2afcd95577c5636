/*
 * Cancel handler of the save-failed dialog. It shows the small head URL from the current AppState
 * session again in the activity's head image view, which it reaches through the dialog's
 * ImageUploadTask host.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.ImageLoaderHelper;

/**
 * 取消重试点击事件的监听器
 */
class SaveRetryCancelListener implements DialogInterface.OnClickListener{
	
	final ShowSaveFailedDialog parent;
	
	SaveRetryCancelListener(final ShowSaveFailedDialog parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消的时候按当前会话中的头像重新显示
		ImageLoaderHelper.displayImage(AppState.getInstance()
				.getSession().getHead().getSmallUrl(), parent.host.activity.headImage);
	}

}
