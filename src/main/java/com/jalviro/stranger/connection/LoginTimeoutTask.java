package com.jalviro.stranger.connection;

/**
 * Marks the session offline when no login has happened yet.
 */
class LoginTimeoutTask implements Runnable {
    final SessionListener session;

    LoginTimeoutTask(SessionListener session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (this.session.connectManager != null) {
            if (this.session.connectManager.getLoginTime() <= 0) {
                this.session.online = false;
                AppState.getInstance().notifyToggleListeners(false);
                return;
            }
            return;
        }
        this.session.online = false;
        AppState.getInstance().notifyToggleListeners(false);
    }
}
