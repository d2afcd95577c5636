/*
 * Callback for moving into a group: on success it calls noticeGroupMove with the group id on the
 * calling thread, even with no wrapped callback, then posts MoveSucceedTask; a failure is posted
 * as MoveFailedTask only when a wrapped callback exists.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;

class MoveGroupCallBack implements CallBack {
	final ConnectManager manager;
	/** 组id */
	final long groupId;
	final CallBack callBack;

	MoveGroupCallBack(ConnectManager manager, long groupId, CallBack callBack) {
		this.manager = manager;
		this.groupId = groupId;
		this.callBack = callBack;
	}

	@Override
	public void onFailed(String reason, ErrCode errCode) {
		if(this.callBack != null) {
			manager.mainHandler.post(new MoveFailedTask(this, reason, errCode));
		}

	}

	@Override
	public void onSucceed() {
		manager.noticeGroupMove(this.groupId);
		if(this.callBack != null) {
			manager.mainHandler.post(new MoveSucceedTask(this));
		}
	}
}
