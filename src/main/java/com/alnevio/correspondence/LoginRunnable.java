/*
 * Starts a login through the ChatManager. If the manager already reports a connection, the cached
 * session and session id are handed straight to the listener. Otherwise it creates a SocketClient
 * on first use and registers the pending server-time and disconnection listeners. Unless a
 * previous login failure set reLogin, it then connects to the configured server and lets a
 * LoginConnectionListener carry on.
 */
package com.alnevio.correspondence;

import ZXIN.TerminalInfo;

import com.alnevio.correspondence.config.ConnectParams;
import com.alnevio.correspondence.client.SocketClient;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnDisConnectionListener;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.correspondence.interfaces.OnServerTimeChangeListener;

import java.util.Iterator;

class LoginRunnable implements Runnable {
    final ChatManager manager;
    final OnLoginListener listener;
    final long time;
    final TerminalInfo ti;
    final String openID;
    final String password;
    final String extraInfo;
    final byte[] noteName;

    LoginRunnable(ChatManager chatManager, OnLoginListener onLoginListener, long time, TerminalInfo terminalInfo, String openID, String password, String extraInfo, byte[] noteName) {
        this.manager = chatManager;
        this.listener = onLoginListener;
        this.time = time;
        this.ti = terminalInfo;
        this.openID = openID;
        this.password = password;
        this.extraInfo = extraInfo;
        this.noteName = noteName;
    }

    @Override
    public void run() {
        // With a live connection nothing is sent; the listener gets the session cached by
        // LoginResultListener.
        if (this.manager.checkClientConnect()) {
            if (this.listener != null) {
                this.listener.onLoginSucceed(this.manager.loginSession, this.manager.sessionId);
            }
            return;
        }
        if (!this.manager.checkClientConnect() && this.manager.tcpClient == null) {
            // The client is built only once and reused afterwards. It shares requestCounter, which
            // SendTimeoutTask increments for each timeout.
            this.manager.tcpClient = new SocketClient(this.manager.requestCounter);
            this.manager.clientSendManager = this.manager.tcpClient.getMessageQueue();
            this.manager.callBackManager = this.manager.tcpClient.getCallBackManager();
        }
        // The pending lists are not cleared here, so every run that reaches this point registers
        // their listeners again.
        Iterator it = this.manager.pendingServerTimeListeners.iterator();
        while (it.hasNext()) {
            this.manager.callBackManager.registerOnServerTimeChangeListener((OnServerTimeChangeListener) it.next());
        }
        Iterator it2 = this.manager.pendingDisConnectionListeners.iterator();
        while (it2.hasNext()) {
            this.manager.callBackManager.registerOnDisConnectionListener((OnDisConnectionListener) it2.next());
        }
        // The manager counts as disconnected until LoginResultListener records a successful login.
        this.manager.connected = false;
        // LoginResultListener sets this flag on a failed login, and this runnable never clears it,
        // so each later run reports OTHER_LOGIN with relogin true and skips the connect.
        if (this.manager.reLogin) {
            this.manager.connected = false;
            if (this.listener != null) {
                this.listener.onLoginFailed("", ErrCode.OTHER_LOGIN, true);
                return;
            }
            return;
        }
        this.manager.tcpClient.connect(ConnectParams.serverHost, ConnectParams.serverPort, new LoginConnectionListener(this));
    }
}
