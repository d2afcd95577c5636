/*
 * Holds the manager, the result listener and six string arguments for one inner-ID lookup. When
 * run, it connects the manager's TCP client to the configured server and hands the outcome to a
 * JalviRoInnerIdConnectionListener.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.config.ConnectParams;
import com.alnevio.correspondence.interfaces.OnGetJalviRoInnerIDListener;

class JalviRoInnerIdRunnable implements Runnable {
    final ChatManager manager;
    final OnGetJalviRoInnerIDListener listener;
    final String arg1;
    final String arg2;
    final String arg3;
    final String arg4;
    final String arg5;
    final String arg6;

    JalviRoInnerIdRunnable(ChatManager chatManager, OnGetJalviRoInnerIDListener onGetJalviRoInnerIDListener, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) {
        this.manager = chatManager;
        this.listener = onGetJalviRoInnerIDListener;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    @Override
    public void run() {
        // No client is created here, unlike LoginRunnable, so manager.tcpClient must already
        // exist.
        this.manager.tcpClient.connect(ConnectParams.serverHost, ConnectParams.serverPort, new JalviRoInnerIdConnectionListener(this));
    }
}
