/*
 * Runnable posted by BuiltConnectManager.processMessage that hands one incoming text to each
 * registered OnMessageListener, tagged HALL, TEAM or USER.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.interfaces.OnMessageListener;
import com.alnevio.online.type.MsgType;

import java.util.Iterator;

class MessageDispatchTask implements Runnable {
	final BuiltConnectManager manager;
	final long groupId;
	final long fromUserId;
	final String content;
	final String sender;
	final long time;

	MessageDispatchTask(BuiltConnectManager manager, long groupId, long fromUserId, String content, String sender, long time) {
		this.manager = manager;
		this.groupId = groupId;
		this.fromUserId = fromUserId;
		this.content = content;
		this.sender = sender;
		this.time = time;
	}

	/**
	 * Group ids are compared with the manager's hall and team ids as they stand when the task
	 * runs, not when it was posted. A positive id matching neither reaches no listener, the hall
	 * tag wins if both ids are equal, and zero or negative ids count as direct USER messages.
	 */
	@Override
	public void run() {
		Iterator iterator = manager.messageListeners.iterator();

		while(iterator.hasNext()) {
			OnMessageListener listener = (OnMessageListener)iterator.next();
			if(this.groupId > 0L) {
				if(this.groupId == manager.curGroupId) {
					listener.processMessage(MsgType.HALL, this.fromUserId, this.sender, this.content, this.groupId);
				} else if(this.groupId == manager.teamGroupId) {
					listener.processMessage(MsgType.TEAM, this.fromUserId, this.sender, this.content, this.groupId);
				}
			} else {
				listener.processMessage(MsgType.USER, this.fromUserId, this.sender, this.content, this.groupId);
			}
		}

	}
}
