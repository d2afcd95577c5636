/*
 * Runnable that forwards one relation change, given as relation type, online flag and user id, to
 * each listener in the manager's friendListChangeListeners, which it leaves intact.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnRelationListChangeListener;

import java.util.Iterator;

class RelationListChangeNotifier implements Runnable {
	final ConnectManager manager;
	/**
	 * Passed through unchanged; this class puts no range on relationType.
	 */
	final int relationType;
	final boolean online;
	final long userId;

	RelationListChangeNotifier(ConnectManager manager, int relationType, boolean online, long userId) {
		this.manager = manager;
		this.relationType = relationType;
		this.online = online;
		this.userId = userId;
	}

	@Override
	public void run() {
		Iterator iterator = manager.friendListChangeListeners.iterator();

		while(iterator.hasNext()) {
			OnRelationListChangeListener listener = (OnRelationListChangeListener)iterator.next();
			listener.onRelationListChange(this.relationType, this.online, this.userId);
		}

	}
}
