package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.domain.Message;

import java.util.Map;

/**
 * 通知某个群的聊天回调
 */
class GroupMessageCallBackNotifier extends MessageCallBackNotifier {
    GroupMessageCallBackNotifier(ConnectManager manager, long groupId, Message message) {
        super(manager, groupId, message);
    }

    @Override
    Map callBackMap() {
        return manager.groupCallBackMap;
    }
}
