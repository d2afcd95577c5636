/*
 * Delivers a failed add-friend result on the main handler. On ADD_FRIEND_REPEAT the caller
 * receives RESULT_FAILED, and applyAddFriend then still brings the lists and invite messages to
 * the added state.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;

class AddFriendFailedTask implements Runnable {
    final AddFriendCallBack owner;
    final ErrCode errCode;
    final String message;

    AddFriendFailedTask(AddFriendCallBack owner, ErrCode errCode, String message) {
        this.owner = owner;
        this.errCode = errCode;
        this.message = message;

    }

    public void run() {
        if (this.errCode == ErrCode.ADD_FRIEND_REPEAT) {
            this.owner.callBack.onFailed(this.message, ErrCode.RESULT_FAILED);
            this.owner.applyAddFriend();
        } else {
            this.owner.callBack.onFailed(this.message, this.errCode);
        }
    }
}
