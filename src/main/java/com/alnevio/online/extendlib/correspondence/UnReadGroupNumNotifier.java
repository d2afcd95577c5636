package com.alnevio.online.extendlib.correspondence;

import java.util.ArrayList;

/**
 * 群未读数改变时刷新群列表
 */
class UnReadGroupNumNotifier extends MessageListChangeNotifier {
    UnReadGroupNumNotifier(ConnectManager manager) {
        super(manager);
    }

    @Override
    ArrayList listeners() {
        return manager.groupListChangeListeners;
    }
}
