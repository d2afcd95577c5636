/*
 * Posted by ConnectCallBack on failure; when run it hands the stored reason and error code to the
 * callback wrapped by that ConnectCallBack.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;

class ConnectFailedTask implements Runnable {
	final ConnectCallBack connectCallBack;
	final String reason;
	final ErrCode errCode;

	ConnectFailedTask(ConnectCallBack connectCallBack, String reason, ErrCode errCode) {
		this.connectCallBack = connectCallBack;
		this.reason = reason;
		this.errCode = errCode;
	}

	@Override
	public void run() {
		this.connectCallBack.callBack.onFailed(this.reason, this.errCode);
	}
}
