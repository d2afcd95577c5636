package com.alnevio.online.extendlib.correspondence;

class ChatUserRefresher extends MessageCallBackNotifier {
    ChatUserRefresher(ConnectManager manager, long userId) {
        super(manager, userId, null);
    }
}
