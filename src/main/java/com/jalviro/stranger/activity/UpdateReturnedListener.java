/*
 * Receives the result of the update check. Status 0 shows a dialog offering to update now or
 * later. Any other status continues startup by running the activity's StartupTask on a new thread.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.ModalDialogBuilder;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 监听更新返回的事件
 */
class UpdateReturnedListener implements UmengUpdateListener {

	final WelcomeActivity.UpdateCheckThread parent;
	
	UpdateReturnedListener(final WelcomeActivity.UpdateCheckThread parent){
		this.parent = parent;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		// On status 0 StartupTask is not started here; the button the user picks decides what
		// happens next, either installing or a delayed exit.
		case 0:
			final ModalDialogBuilder dialog = new ModalDialogBuilder(
					parent.activity.getActivity());
			// Not cancelable, so back or a touch outside cannot skip the choice.
			dialog.setCancelable(false).setAnimation(new UpdateDismissListener(this));
			dialog.setMessage(R.string.UMUpdateTitle).setTitleText(updateInfo.a(parent.context, false))
					.setNegativeButton(R.string.UMUpdateNow,new UpdateInstallListener(this,updateInfo))
					.setPositiveButton(R.string.UMNotNow, new UpdateLaterListener(this));
			dialog.getDialog().show();
			break;
		default:
			new Thread(parent.activity.new StartupTask()).start();
			break;
		}
	}
	
}
