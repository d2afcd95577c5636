/*
 * Runnable that hands a login result and the manager's loginTime to login listeners; it empties
 * the same list the failure notifier empties.
 */
package com.alnevio.online.extendlib.correspondence;

import ZXIN.SCLogin;

import com.alnevio.correspondence.interfaces.OnLoginListener;

import java.util.Iterator;

/**
 * 通知所有登录监听者登录成功，然后清空监听列表
 */
class LoginSucceedNotifier implements Runnable {
	final ConnectManager manager;
	final SCLogin login;

	LoginSucceedNotifier(ConnectManager manager, SCLogin login) {
		this.manager = manager;
		this.login = login;
	}

	@Override
	public void run() {
		Iterator iterator = manager.loginListeners.iterator();

		while(iterator.hasNext()) {
			OnLoginListener listener = (OnLoginListener)iterator.next();
			// loginTime is read when run executes, not at construction.
			listener.onLoginSucceed(this.login, manager.loginTime);
		}

		manager.loginListeners.clear();
	}
}
