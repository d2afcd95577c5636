/*
 * Runnable that hands the stored failure reason, error code and relogin flag to each login
 * listener, then empties the list.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnLoginListener;

import java.util.Iterator;

class LoginFailedNotifier implements Runnable {
	final ConnectManager manager;
	final String reason;
	final ErrCode errCode;
	final boolean relogin;

	LoginFailedNotifier(ConnectManager manager, String reason, ErrCode errCode, boolean relogin) {
		this.manager = manager;
		this.reason = reason;
		this.errCode = errCode;
		this.relogin = relogin;
	}

	@Override
	public void run() {
		Iterator iterator = this.manager.loginListeners.iterator();

		while(iterator.hasNext()) {
			OnLoginListener listener = (OnLoginListener)iterator.next();
			listener.onLoginFailed(this.reason, this.errCode, this.relogin);
		}

		// Clearing after the loop means a listener must register again to hear of a later login
		// attempt.
		this.manager.loginListeners.clear();
	}
}
