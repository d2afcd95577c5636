/*
 * Adapts a send-result CallBack into an OnResultCallBack for one message. Success reports that
 * message's id and time, and failure reports a fixed text.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.online.domain.Message;

class MessageSendFixedErrorCallBack implements CallBack {
   final BuiltConnectManager manager;
   final OnResultCallBack resultCallBack;
   final Message message;

   MessageSendFixedErrorCallBack(BuiltConnectManager manager, OnResultCallBack resultCallBack, Message message) {
      this.manager = manager;
      this.resultCallBack = resultCallBack;
      this.message = message;
   }

   /**
    * The incoming error string and ErrCode are dropped, so the result callback gets the same
    * failure text whatever the cause.
    */
   public void onFailed(String error, ErrCode code) {
      this.resultCallBack.onFailed("发送消息失败");
   }

   public void onSucceed() {
      // The id and time are read from the message when success arrives, not when this object is
      // built.
      this.resultCallBack.onSucceed(this.message.getMsgId(), this.message.getTime());
   }
}
