package com.jalviro.stranger.connection;

class LoginRetryTask implements Runnable {
    final LoginThread loginThread;

    LoginRetryTask(LoginThread loginThread) {
        this.loginThread = loginThread;
    }

    @Override
    public void run() {
        try {
            this.loginThread.showRetryDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
