/*
 * Delivers a failed block-user result on the main handler. On ADD_BLACKLIST_REPEAT the caller gets
 * the generic RESULT_FAILED, and the lists are then set as a success would leave them.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;

class AddBlacklistFailedTask implements Runnable {
    final AddBlacklistCallBack owner;
    final ErrCode errCode;
    final String message;

    AddBlacklistFailedTask(AddBlacklistCallBack owner, ErrCode errCode, String message) {
        this.owner = owner;
        this.errCode = errCode;
        this.message = message;

    }

    public void run() {
        if (this.errCode == ErrCode.ADD_BLACKLIST_REPEAT) {
            this.owner.callBack.onFailed(this.message, ErrCode.RESULT_FAILED);
            // Runs after onFailed, so the caller's failure handler still sees the lists from
            // before this update.
            this.owner.updateRelationLists();
        } else {
            this.owner.callBack.onFailed(this.message, this.errCode);
        }
    }
}
