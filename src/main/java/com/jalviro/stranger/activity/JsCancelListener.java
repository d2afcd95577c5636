/*
 * Click listener for the cancel button of the JavaScript confirm dialog. Cancelling the JsResult
 * makes the page's confirm() return false.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 取消按钮点击的监听器
 */
class JsCancelListener implements DialogInterface.OnClickListener{
	
	final WebChromeHandler parent;
	final JsResult result;
	
	JsCancelListener(final WebChromeHandler parent, final JsResult result){
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		result.cancel();
	}

}
