/*
 * Hands a request's outcome to the caller's CallBack on the main handler thread rather than the
 * reporting thread, through ForwardFailedTask or ForwardSucceedTask. No local state is touched.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;

class ForwardCallBack implements CallBack {
    final ConnectManager manager;
    final CallBack callBack;

    ForwardCallBack(ConnectManager connectManager, CallBack callBack) {
        this.manager = connectManager;
        this.callBack = callBack;
    }

    @Override
    public void onFailed(String message, ErrCode errCode) {
        this.manager.mainHandler.post(new ForwardFailedTask(this, message, errCode));
    }

    @Override
    public void onSucceed() {
        this.manager.mainHandler.post(new ForwardSucceedTask(this));
    }
}
