package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;

class SendResultNotifier implements Runnable {
    final ConnectManager manager;
    final boolean success;
    final CallBack callBack;
    final ErrCode errCode;

    SendResultNotifier(ConnectManager manager, boolean success, CallBack callBack, ErrCode errCode) {
        this.manager = manager;
        this.success = success;
        this.callBack = callBack;
        this.errCode = errCode;
    }

    public void run() {
        if (success) {
            callBack.onSucceed();
        } else {
            callBack.onFailed("发送消息失败", errCode);
        }
    }
}
