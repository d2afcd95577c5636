/*
 * Runnable that calls onReLogin on each listener in the manager's reLoginListeners; unlike the
 * login notifiers it keeps the list, so listeners hear every run.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.interfaces.OnReLoginListener;

import java.util.Iterator;

class ReLoginNotifier implements Runnable {
	final ConnectManager manager;

	ReLoginNotifier(ConnectManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		Iterator iterator = manager.reLoginListeners.iterator();

		while(iterator.hasNext()) {
			OnReLoginListener listener = (OnReLoginListener)iterator.next();
			listener.onReLogin();
		}

	}
}
