package com.alnevio.online.extendlib.correspondence;

import com.alnevio.interfaces.OnGetBuiltGroupIdListener;

import java.util.ArrayList;

class BuiltGroupIdNotifier implements Runnable {
    final BuiltConnectManager manager;
    final long groupId;

    BuiltGroupIdNotifier(BuiltConnectManager manager, long groupId) {
        this.manager = manager;
        this.groupId = groupId;
    }

    public void run() {
        for (Object listener : new ArrayList(manager.builtGroupIdListeners)) {
            ((OnGetBuiltGroupIdListener) listener).onCall(groupId);
        }
    }
}
