/*
 * Turns the connection manager's send result into calls on the thread's OnResultCallBack;
 * SpeechSendThread only builds it when that callback is non-null. Success passes the message id
 * and the time stamped when the message was built.
 */
package com.alnevio.online.utils;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.online.domain.Message;

class SendCallback implements CallBack {

    final SpeechSendThread thread;
    final Message message;

    SendCallback(SpeechSendThread thread, Message message) {
        this.thread = thread;
        this.message = message;
    }

    @Override
    public void onFailed(String msg, ErrCode errCode) {
        thread.callback.onFailed("发送消息失败！" + msg);
    }

    @Override
    public void onSucceed() {
        thread.callback.onSucceed(message.getMsgId(), message.getTime());
    }

}
