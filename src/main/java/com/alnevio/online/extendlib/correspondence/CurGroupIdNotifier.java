package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnCurGroupIdChangeListener;

import java.util.ArrayList;

class CurGroupIdNotifier implements Runnable {
    final ConnectManager manager;
    final long groupId;

    CurGroupIdNotifier(ConnectManager manager, long groupId) {
        this.manager = manager;
        this.groupId = groupId;
    }

    public void run() {
        for (Object listener : new ArrayList(manager.curGroupIdListeners)) {
            ((OnCurGroupIdChangeListener) listener).onCurGroupIdChange(groupId);
        }
    }
}
