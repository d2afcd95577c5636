package com.alnevio.online.extendlib.correspondence;

class ConnectManagerResetThread extends ChatManagerResetThread {
    ConnectManagerResetThread(ConnectManager manager) {
        super(manager, manager.chatManager);
    }
}
