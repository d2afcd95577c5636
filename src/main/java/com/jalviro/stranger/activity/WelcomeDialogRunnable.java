/*
 * Runnable that shows a confirm/cancel dialog on WelcomeActivity with the given message resource,
 * using the click listeners the caller supplies.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.ModalDialogBuilder;

/**
 * 在欢迎页显示带确定和取消按钮的提示框
 */
class WelcomeDialogRunnable implements Runnable{

	final WelcomeActivity activity;
	final int messageId;
	final DialogInterface.OnClickListener positiveListener;
	final DialogInterface.OnClickListener negativeListener;
	
	WelcomeDialogRunnable(final WelcomeActivity activity,int messageId,
			DialogInterface.OnClickListener positiveListener,DialogInterface.OnClickListener negativeListener){
		this.activity = activity;
		this.messageId = messageId;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}
	
	@Override
	public void run() {
		final ModalDialogBuilder dialog = new ModalDialogBuilder(activity
				.getActivity());
		// Not cancelable, so back or a touch outside cannot close it.
		dialog.setCancelable(false).setAnimation(new WelcomeDialogDismissListener(this));
		// positiveListener goes on the confirm button in the negative slot, and negativeListener
		// on the cancel button in the positive slot.
		dialog.setMessage(R.string.dialog_title).setTitle(messageId)
				.setNegativeButton(R.string.confirm, positiveListener)
				.setPositiveButton(R.string.cancel, negativeListener);
		dialog.getDialog().show();
	}
}
