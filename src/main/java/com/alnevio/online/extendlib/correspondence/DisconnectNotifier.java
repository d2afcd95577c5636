package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.interfaces.OnDisConnectionListener;

import java.util.ArrayList;

class DisconnectNotifier implements Runnable {
    final ConnectManager manager;
    final boolean loggedOut;

    DisconnectNotifier(ConnectManager manager, boolean loggedOut) {
        this.manager = manager;
        this.loggedOut = loggedOut;
    }

    public void run() {
        for (Object listener : new ArrayList(manager.disConnectionListeners)) {
            ((OnDisConnectionListener) listener).onDisconnect(loggedOut);
        }
    }
}
