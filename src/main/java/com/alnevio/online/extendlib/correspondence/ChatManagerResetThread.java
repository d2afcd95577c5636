package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.ChatManager;

/**
 * 在后台断开并释放旧的ChatManager
 */
class ChatManagerResetThread extends Thread {
    final ConnectManager manager;
    final ChatManager chatManager;

    ChatManagerResetThread(ConnectManager manager, ChatManager chatManager) {
        this.manager = manager;
        this.chatManager = chatManager;
    }

    public void run() {
        if (chatManager != null)
            chatManager.reset();
    }
}
