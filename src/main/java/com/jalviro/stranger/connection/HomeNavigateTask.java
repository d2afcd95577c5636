package com.jalviro.stranger.connection;

class HomeNavigateTask implements Runnable {
    final LoginThread loginThread;

    HomeNavigateTask(LoginThread loginThread) {
        this.loginThread = loginThread;
    }

    @Override
    public void run() {
        this.loginThread.openHome();
    }
}
