/*
 * Posted by MoveGroupCallBack on failure; when run it passes the stored reason and error code to
 * the wrapped callback.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;

class MoveFailedTask implements Runnable {
	final MoveGroupCallBack moveCallBack;
	final String reason;
	final ErrCode errCode;

	MoveFailedTask(MoveGroupCallBack moveCallBack, String reason, ErrCode errCode) {
		this.moveCallBack = moveCallBack;
		this.reason = reason;
		this.errCode = errCode;
	}

	@Override
	public void run() {
		this.moveCallBack.callBack.onFailed(this.reason, this.errCode);
	}
}
