package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnUnReadMessageNumChangeListener;

import java.util.ArrayList;

class UnReadNumNotifier implements Runnable {
    final ConnectManager manager;
    final int num;

    UnReadNumNotifier(ConnectManager manager, int num) {
        this.manager = manager;
        this.num = num;
    }

    public void run() {
        for (Object listener : new ArrayList(manager.unReadNumChangeListeners)) {
            ((OnUnReadMessageNumChangeListener) listener).onUnReadMsgChage(num);
        }
    }
}
