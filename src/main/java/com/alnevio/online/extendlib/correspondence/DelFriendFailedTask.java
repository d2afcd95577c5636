/*
 * Delivers a failed remove-friend result on the main handler. On DEL_FRIEND_REPEAT the caller gets
 * RESULT_FAILED, and applyDelFriend then sets the lists and invite messages as a success would.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;

class DelFriendFailedTask implements Runnable {
    final DelFriendCallBack owner;
    final ErrCode errCode;
    final String message;

    DelFriendFailedTask(DelFriendCallBack owner, ErrCode errCode, String message) {
        this.owner = owner;
        this.errCode = errCode;
        this.message = message;

    }

    public void run() {
        if (this.errCode == ErrCode.DEL_FRIEND_REPEAT) {
            this.owner.callBack.onFailed(this.message, ErrCode.RESULT_FAILED);
            this.owner.applyDelFriend();
        } else {
            this.owner.callBack.onFailed(this.message, this.errCode);
        }
    }
}
