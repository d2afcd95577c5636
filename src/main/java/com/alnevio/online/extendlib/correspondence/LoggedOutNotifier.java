/*
 * Runnable that only calls the held manager's relogin when run executes.
 */
package com.alnevio.online.extendlib.correspondence;

class LoggedOutNotifier implements Runnable {
	final ConnectManager manager;

	LoggedOutNotifier(ConnectManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		this.manager.relogin();
	}
}
