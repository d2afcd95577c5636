package com.jalviro.stranger.connection;

class OfflineTask implements Runnable {
    final SessionListener session;

    OfflineTask(SessionListener session) {
        this.session = session;
    }

    @Override
    public void run() {
        AppState.getInstance().notifyToggleListeners(false);
    }
}
