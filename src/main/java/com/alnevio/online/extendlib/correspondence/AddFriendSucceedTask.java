/*
 * Relays a successful add-friend result to the caller's onSucceed on the main handler.
 */
package com.alnevio.online.extendlib.correspondence;

class AddFriendSucceedTask implements Runnable {
    final AddFriendCallBack owner;

    AddFriendSucceedTask(AddFriendCallBack owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.callBack.onSucceed();
    }
}
