/*
 * Passes the failure message and error code, unchanged, to the caller's onFailed when run on the
 * main handler.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;

class ForwardFailedTask implements Runnable {
    final ForwardCallBack owner;
    final String message;
    final ErrCode errCode;

    ForwardFailedTask(ForwardCallBack owner, String message, ErrCode errCode) {
        this.owner = owner;
        this.message = message;
        this.errCode = errCode;
    }

    public void run() {
        this.owner.callBack.onFailed(this.message, this.errCode);
    }
}
