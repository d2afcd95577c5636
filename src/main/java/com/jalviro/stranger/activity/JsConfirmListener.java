/*
 * Click listener for the confirm button of the JavaScript confirm dialog. Confirming the JsResult
 * makes the page's confirm() return true.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener{
	
	final WebChromeHandler parent;
	final JsResult result;
	
	JsConfirmListener(final WebChromeHandler parent, final JsResult result){
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		result.confirm();
	}
}
