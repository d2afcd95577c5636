package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.domain.Message;
import com.alnevio.online.interfaces.OnMessageCallBack;

import java.util.Iterator;

class InviteMessageNotifier implements Runnable {
    final ConnectManager manager;
    final Message message;

    InviteMessageNotifier(ConnectManager connectManager, Message message) {
        this.manager = connectManager;
        this.message = message;
    }

    public void run() {
        Iterator iterator = this.manager.inviteCallBacks.iterator();
        while (iterator.hasNext()) {
            OnMessageCallBack messageCallBack = (OnMessageCallBack) iterator.next();
            if (this.message != null) {
                messageCallBack.onCallBack(this.message);
            } else {
                messageCallBack.onCallBack();
            }
        }
    }
}
