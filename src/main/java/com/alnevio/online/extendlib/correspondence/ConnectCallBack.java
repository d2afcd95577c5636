/*
 * Wraps a chat CallBack so its success and failure are reported on the manager's mainHandler
 * through ConnectSucceedTask and ConnectFailedTask; with a null wrapped callback nothing is posted
 * and the outcome is dropped.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;

class ConnectCallBack implements CallBack {
	final ConnectManager manager;
	final CallBack callBack;

	ConnectCallBack(ConnectManager manager, CallBack callBack) {
		this.manager = manager;
		this.callBack = callBack;
	}

	@Override
	public void onFailed(String reason, ErrCode errCode) {
		if(this.callBack != null) {
			this.manager.mainHandler.post(new ConnectFailedTask(this, reason, errCode));
		}

	}

	@Override
	public void onSucceed() {
		if(this.callBack != null) {
			this.manager.mainHandler.post(new ConnectSucceedTask(this));
		}

	}
}
