/*
 * Runs initChatCache and counts one finished stage. The run that brings initCacheStage to exactly
 * 5 calls finishCacheInit, and runs that push it past 5 do not.
 */
package com.alnevio.online.extendlib.correspondence;

class ConnectRetryTask implements Runnable {
    final ConnectManager manager;

    ConnectRetryTask(ConnectManager connectManager) {
        this.manager = connectManager;
    }

    public void run() {
        this.manager.initChatCache();

        if (this.manager.initCacheStage.incrementAndGet() == 5) {
            this.manager.finishCacheInit();
        }
    }
}
