/*
 * Relays a successful unblock result to the caller's onSucceed on the main handler.
 */
package com.alnevio.online.extendlib.correspondence;

class DelBlacklistSucceedTask implements Runnable {
    final DelBlacklistCallBack owner;

    DelBlacklistSucceedTask(DelBlacklistCallBack owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.callBack.onSucceed();
    }
}
