/*
 * Relays a successful block-user result to the caller's onSucceed on the main handler.
 */
package com.alnevio.online.extendlib.correspondence;

class AddBlacklistSucceedTask implements Runnable {
    final AddBlacklistCallBack owner;

    AddBlacklistSucceedTask(AddBlacklistCallBack owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.callBack.onSucceed();
    }
}
