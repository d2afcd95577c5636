/*
 * Calls the caller's onSucceed on the main handler once a relation list query has been applied.
 */
package com.alnevio.online.extendlib.correspondence;

class RelationQuerySucceedTask implements Runnable {
    final RelationListQueryListener owner;

    RelationQuerySucceedTask(RelationListQueryListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.callBack.onSucceed();
    }
}
