/*
 * Posted by GroupCallBack on failure; when run it passes the stored reason and error code to
 * GroupCallBack's wrapped callback.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;

class GroupFailedTask implements Runnable {
	final GroupCallBack groupCallBack;
	final String reason;
	final ErrCode errCode;

	GroupFailedTask(GroupCallBack groupCallBack, String reason, ErrCode errCode) {
		this.groupCallBack = groupCallBack;
		this.reason = reason;
		this.errCode = errCode;
	}

	@Override
	public void run() {
		this.groupCallBack.callBack.onFailed(this.reason, this.errCode);
	}
}
