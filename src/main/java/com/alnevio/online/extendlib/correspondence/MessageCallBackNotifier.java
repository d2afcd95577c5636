/*
 * Runnable that fans one chat event out to every OnMessageCallBack stored for a user id in
 * ConnectManager.chatCallBackMap.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.domain.Message;
import com.alnevio.online.interfaces.OnMessageCallBack;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通知某个用户的聊天回调：有消息时传入消息，否则只刷新
 */
class MessageCallBackNotifier implements Runnable {
    final ConnectManager manager;
    final long id;
    final Message message;

    MessageCallBackNotifier(ConnectManager manager, long id, Message message) {
        this.manager = manager;
        this.id = id;
        this.message = message;
    }

    Map callBackMap() {
        return manager.chatCallBackMap;
    }

    public void run() {
        // If no list is stored for this id, there are no listeners and the run ends quietly.
        ArrayList callBacks = (ArrayList) callBackMap().get(id);
        if (callBacks == null)
            return;
        // Iterates over a copy, so a callback that adds or removes listeners during the call does
        // not break the loop.
        for (Object item : new ArrayList(callBacks)) {
            OnMessageCallBack callBack = (OnMessageCallBack) item;
            if (message != null) {
                callBack.onCallBack(message);
            } else {
                callBack.onCallBack();
            }
        }
    }
}
