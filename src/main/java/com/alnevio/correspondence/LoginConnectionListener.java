/*
 * Continues a LoginRunnable after its TCP connect. A failed connect reaches the caller's listener
 * as CONNECT_FAILED, with the relogin flag false. On success it sets the user id and passes the
 * login request to doActionInternal. Only when the caller gave a listener are a
 * LoginResultListener registration, a failure callback and an unregister action built; otherwise
 * all three are null and the login is sent without result tracking.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.b.Invocation;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnConnectionListener;

class LoginConnectionListener implements OnConnectionListener {
    final LoginRunnable loginTask;

    LoginConnectionListener(LoginRunnable loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onConnectFailed(String message) {
        if (this.loginTask.listener != null) {
            this.loginTask.listener.onLoginFailed(message, ErrCode.CONNECT_FAILED, false);
        }
    }

    @Override
    public void onConnectSucceed() {
        Invocation unregisterAction = null;
        LoginResultListener listener = new LoginResultListener(this);
        Invocation registerAction;
        Invocation failedAction;
        if (this.loginTask.listener != null) {
            registerAction = this.loginTask.manager.newAction(this.loginTask.manager.callBackManager, "registerOnLoginListener", new Object[]{listener});
            // The empty message and SEND_FAILED are default failure arguments, and false is the
            // relogin flag.
            failedAction = this.loginTask.manager.newAction(listener, "onLoginFailed", new Object[]{"", ErrCode.SEND_FAILED, false});
            unregisterAction = this.loginTask.manager.newAction(this.loginTask.manager.callBackManager, "unRegisterOnLoginListener", new Object[]{listener});
        } else {
            failedAction = null;
            registerAction = null;
        }
        // The long stored as the task's time is also used as the user id for outgoing messages.
        this.loginTask.manager.clientSendManager.setUserId(this.loginTask.time);
        // The manager's timestamp is sent as it stands; LoginResultListener sets it to 1 after a
        // successful login. The trailing -1 fills the last parameter slot.
        Invocation loginAction = this.loginTask.manager.newAction(this.loginTask.manager.clientSendManager, "login", new Object[]{this.loginTask.ti, this.loginTask.manager.timestamp, this.loginTask.time, this.loginTask.openID, this.loginTask.password, this.loginTask.extraInfo, this.loginTask.noteName, -1});
        this.loginTask.manager.doActionInternal(false, registerAction, loginAction, failedAction, unregisterAction, true, 12000);
    }
}
