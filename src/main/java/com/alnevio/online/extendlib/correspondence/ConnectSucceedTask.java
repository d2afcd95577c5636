/*
 * Posted by ConnectCallBack on success; runs the wrapped callback's onSucceed on the handler's
 * thread.
 */
package com.alnevio.online.extendlib.correspondence;

class ConnectSucceedTask implements Runnable {
	final ConnectCallBack connectCallBack;

	ConnectSucceedTask(ConnectCallBack connectCallBack) {
		this.connectCallBack = connectCallBack;
	}

	@Override
	public void run() {
		this.connectCallBack.callBack.onSucceed();
	}
}
