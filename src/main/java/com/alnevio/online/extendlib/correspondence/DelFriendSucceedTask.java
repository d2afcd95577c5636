/*
 * Relays a successful remove-friend result to the caller's onSucceed on the main handler.
 */
package com.alnevio.online.extendlib.correspondence;

class DelFriendSucceedTask implements Runnable {
    final DelFriendCallBack owner;

    DelFriendSucceedTask(DelFriendCallBack owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.callBack.onSucceed();
    }
}
