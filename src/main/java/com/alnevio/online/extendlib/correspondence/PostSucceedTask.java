/*
 * Calls the caller's onSucceed when run on the main handler.
 */
package com.alnevio.online.extendlib.correspondence;

class PostSucceedTask implements Runnable {
    final PostCallBack owner;

    PostSucceedTask(PostCallBack owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.callBack.onSucceed();
    }
}
