/*
 * Cancel listener for the JavaScript confirm dialog. When the dialog is cancelled instead of
 * answered, the JsResult is cancelled, so the page's confirm() returns false.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 撤销的监听器
 */
class JsCancelDialogListener implements DialogInterface.OnCancelListener{

	final WebChromeHandler parent;
	final JsResult result;
		
	JsCancelDialogListener(final WebChromeHandler parent, final JsResult result){
			this.parent = parent;
			this.result = result;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
