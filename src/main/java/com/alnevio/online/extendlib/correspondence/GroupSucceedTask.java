/*
 * Posted by GroupCallBack on success; calls the wrapped callback's onSucceed when the handler runs
 * it.
 */
package com.alnevio.online.extendlib.correspondence;

class GroupSucceedTask implements Runnable {
	final GroupCallBack groupCallBack;

	GroupSucceedTask(GroupCallBack groupCallBack) {
		this.groupCallBack = groupCallBack;
	}

	@Override
	public void run() {
		this.groupCallBack.callBack.onSucceed();
	}
}
