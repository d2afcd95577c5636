/*
 * Object passed to the update dialog's setAnimation. Its callback calls onBackPressed on the
 * activity held by the update-check thread, reached through UpdateReturnedListener.
 */
package com.jalviro.stranger.activity;

import android.app.Dialog;

import com.gitonway.lee.niftymodaldialogeffects.lib.f;

/**
 * 更新对话框回调时触发返回
 */
class UpdateDismissListener implements f{
	
	final UpdateReturnedListener parent;
	
	UpdateDismissListener(final UpdateReturnedListener parent){
		this.parent = parent;
	}

	@Override
	public void a(Dialog dialog) {
		parent.parent.activity.onBackPressed();
	}

}
