/*
 * Runnable that shows a modal dialog offering retry or cancel for a failed ImageUploadTask. Both
 * button listeners receive this object so they can reach the task through host.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.ModalDialogBuilder;

/**
 * 保存用户信息失败时弹出的对话框，可选择重试或取消
 */
class ShowSaveFailedDialog implements Runnable {
	
	final SettingActivity.ImageUploadTask host;
	
	ShowSaveFailedDialog(final SettingActivity.ImageUploadTask host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		final ModalDialogBuilder dialog = new ModalDialogBuilder(host.activity.getActivity());
		// Retry sits in the negative button slot and cancel in the positive one.
		dialog.setMessage(R.string.dialog_title).setTitle(R.string.save_user_failed)
				.setNegativeButton(R.string.retry, new SaveRetryListener(this))
				.setPositiveButton(R.string.cancel, new SaveRetryCancelListener(this)).show();
	}
}
