/*
 * Key listener for the JavaScript alert dialog in WebChromeHandler. It returns true for every key,
 * so back and all other keys are consumed.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截提示框上所有按键的监听器
 */
class AlertKeyListener implements DialogInterface.OnKeyListener{

	final WebChromeHandler parent;
	
	AlertKeyListener(final WebChromeHandler parent){
		this.parent = parent;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}

}
