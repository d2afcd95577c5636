package com.alnevio.online.extendlib.correspondence;

class GroupChatRefresher extends GroupMessageCallBackNotifier {
    GroupChatRefresher(ConnectManager manager, long groupId) {
        super(manager, groupId, null);
    }
}
