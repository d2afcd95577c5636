package com.alnevio.online.extendlib.correspondence;

class BuiltChatResetThread extends ChatManagerResetThread {
    BuiltChatResetThread(BuiltConnectManager manager) {
        super(manager, manager.chatManager);
    }
}
