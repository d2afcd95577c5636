/*
 * Object given to the welcome dialog's setAnimation; its callback calls onBackPressed on the
 * WelcomeActivity held by WelcomeDialogRunnable.
 */
package com.jalviro.stranger.activity;

import android.app.Dialog;

import com.gitonway.lee.niftymodaldialogeffects.lib.f;

/**
 * 对话框回调时触发返回
 */
class WelcomeDialogDismissListener implements f{

	final WelcomeDialogRunnable parent;
	
	WelcomeDialogDismissListener(final WelcomeDialogRunnable parent){
		this.parent = parent;
	}
	
	@Override
	public void a(Dialog dialog) {
		parent.activity.onBackPressed();
	}

}
