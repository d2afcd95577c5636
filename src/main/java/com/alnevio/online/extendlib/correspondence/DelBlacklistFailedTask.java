/*
 * Delivers a failed unblock result on the main handler. On DEL_BLACKLIST_REPEAT the caller gets
 * RESULT_FAILED, and the user is then removed from the local blacklist anyway.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;

class DelBlacklistFailedTask implements Runnable {
    final DelBlacklistCallBack owner;
    final ErrCode errCode;
    final String message;

    DelBlacklistFailedTask(DelBlacklistCallBack owner, ErrCode errCode, String message) {
        this.owner = owner;
        this.errCode = errCode;
        this.message = message;

    }

    public void run() {
        if (this.errCode == ErrCode.DEL_BLACKLIST_REPEAT) {
            this.owner.callBack.onFailed(this.message, ErrCode.RESULT_FAILED);
            this.owner.removeFromBlacklist();
        } else {
            this.owner.callBack.onFailed(this.message, this.errCode);
        }
    }
}
