/*
 * Receives the result of an id lookup for a voice message. On success the first returned id
 * becomes the recipient and the message is sent through the owning SpeechUtils connection manager;
 * on failure the thread's result callback, if set, is told.
 */
package com.alnevio.online.utils;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnGetBatchJalviRoInnerIDListener;
import com.alnevio.online.domain.Message;

class BatchIdCallback implements OnGetBatchJalviRoInnerIDListener {

    final SpeechSendThread thread;
    final Message message;
    /**
     * Send callback handed on to sendMsg; it is null when the thread has no result callback.
     */
    final CallBack callback;

    BatchIdCallback(SpeechSendThread thread, Message message,
                           CallBack callback) {
        this.thread = thread;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onGetBatchJalviRoInnerFailed(String msg, ErrCode errCode) {
        if (thread.callback != null) {
            thread.callback.onFailed("发送消息失败" + msg);
        }
    }

    @Override
    public void onGetBatchJalviRoInnerSucceed(long[] ids) {
        message.setToUserId(ids[0]);
        thread.owner.builtConnectManager.sendMsg(message,
                callback);
    }

}
