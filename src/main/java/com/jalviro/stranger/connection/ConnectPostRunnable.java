package com.jalviro.stranger.connection;

class ConnectPostRunnable implements Runnable {

    final ConnectWaitThread waitThread;

    ConnectPostRunnable(ConnectWaitThread waitThread) {
        this.waitThread = waitThread;
    }

    @Override
    public void run() {
        waitThread.connection.callback.onConnected(waitThread.manager);
    }
}
