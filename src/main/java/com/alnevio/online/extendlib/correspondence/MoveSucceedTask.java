/*
 * Posted by MoveGroupCallBack after a successful move; calls the wrapped callback's onSucceed when
 * run.
 */
package com.alnevio.online.extendlib.correspondence;

class MoveSucceedTask implements Runnable {
	final MoveGroupCallBack moveCallBack;

	MoveSucceedTask(MoveGroupCallBack moveCallBack) {
		this.moveCallBack = moveCallBack;
	}

	@Override
	public void run() {
		this.moveCallBack.callBack.onSucceed();
	}
}
