/*
 * Calls the caller's onSucceed when run on the main handler.
 */
package com.alnevio.online.extendlib.correspondence;

class ForwardSucceedTask implements Runnable {
    final ForwardCallBack owner;

    ForwardSucceedTask(ForwardCallBack owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.callBack.onSucceed();
    }
}
