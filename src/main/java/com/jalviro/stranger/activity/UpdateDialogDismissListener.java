/*
 * Dismissing the dialog calls onBackPressed on UpdateDialogActivity, so closing the dialog acts
 * like pressing back on that screen.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

/**
 * 关闭dialog的事件监听
 */
class UpdateDialogDismissListener implements DialogInterface.OnDismissListener{
	
	final UpdateDialogActivity activity;
	
	UpdateDialogDismissListener(final UpdateDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.onBackPressed();
	}
}
