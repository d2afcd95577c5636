package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnMessageListChangeListener;

import java.util.ArrayList;

/**
 * 聊天列表改变时通知监听者
 */
class MessageListChangeNotifier implements Runnable {
    final ConnectManager manager;

    MessageListChangeNotifier(ConnectManager manager) {
        this.manager = manager;
    }

    ArrayList listeners() {
        return manager.chatListChangeListeners;
    }

    public void run() {
        for (Object listener : new ArrayList(listeners())) {
            ((OnMessageListChangeListener) listener).onChage();
        }
    }
}
