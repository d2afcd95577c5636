/*
 * Records the login outcome on the ChatManager before passing it on. A failure stores the relogin
 * flag and marks the manager disconnected. A success caches the login session and its sequence id
 * as the session id, sets the timestamp to 1, and marks the manager connected.
 */
package com.alnevio.correspondence;

import ZXIN.SCLogin;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnLoginListener;

class LoginResultListener implements OnLoginListener {
    final LoginConnectionListener connectionListener;

    LoginResultListener(LoginConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onLoginFailed(String message, ErrCode error, boolean reLogin) {
        // A stored true makes the next LoginRunnable.run report OTHER_LOGIN without connecting.
        this.connectionListener.loginTask.manager.reLogin = reLogin;
        this.connectionListener.loginTask.manager.connected = false;
        if (this.connectionListener.loginTask.listener != null) {
            this.connectionListener.loginTask.listener.onLoginFailed(message, error, reLogin);
        }
    }

    @Override
    public void onLoginSucceed(SCLogin login, long seqId) {
        this.connectionListener.loginTask.manager.timestamp = 1;
        this.connectionListener.loginTask.manager.loginSession = login;
        this.connectionListener.loginTask.manager.sessionId = seqId;
        this.connectionListener.loginTask.manager.connected = true;
        // There is no null check here; LoginConnectionListener builds the register action for this
        // listener only when the task has a listener.
        this.connectionListener.loginTask.listener.onLoginSucceed(login, seqId);
    }
}
