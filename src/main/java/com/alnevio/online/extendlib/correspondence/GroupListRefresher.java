/*
 * Runnable that calls onChage on each listener in the manager's groupListChangeListeners, leaving
 * the list unchanged.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnMessageListChangeListener;

import java.util.Iterator;

class GroupListRefresher implements Runnable {
	final ConnectManager manager;

	GroupListRefresher(ConnectManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// The list is read when run executes, not at construction.
		Iterator iterator = manager.groupListChangeListeners.iterator();

		while(iterator.hasNext()) {
			OnMessageListChangeListener listener = (OnMessageListChangeListener)iterator.next();
			listener.onChage();
		}

	}
}
