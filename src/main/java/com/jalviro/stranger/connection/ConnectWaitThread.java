package com.jalviro.stranger.connection;

import android.os.Handler;

import com.alnevio.online.extendlib.correspondence.ConnectManager;

class ConnectWaitThread extends Thread {

    final SocialServiceConnection connection;
    final ConnectManager manager;
    final Handler handler;

    ConnectWaitThread(SocialServiceConnection connection, ConnectManager manager, Handler handler) {
        this.connection = connection;
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Polls every 500 ms while connecting, giving up after 20 s, then reports on the handler's thread
        long totalTime = 0;
        while (manager.isConnecting()) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalTime += 500;
            if (totalTime > 20000) {
                break;
            }
        }

        handler.post(new ConnectPostRunnable(this));
    }
}
