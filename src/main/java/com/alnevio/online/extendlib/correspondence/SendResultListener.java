/*
 * Receives the chat manager's send result for one SendMessageTask and passes the message, success
 * flag, error code and the task's callback to the manager's handleSendResult.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.alnevio.online.domain.Message;

class SendResultListener implements OnSendMsgResultListener {
   final SendMessageTask task;
   final boolean isBuilt;
   final boolean isGroup;
   final long targetId;

   /**
    * SendMessageTask passes its updateList flag as isBuilt, and targetId is the recipient user id.
    */
   SendResultListener(SendMessageTask task, boolean isBuilt, boolean isGroup, long targetId) {
      this.task = task;
      this.isBuilt = isBuilt;
      this.isGroup = isGroup;
      this.targetId = targetId;
   }

   public void onFailed(String error, ErrCode code) {
      this.task.manager.handleSendResult(this.task.message, false, code, this.isBuilt, this.task.callBack);
   }

   public void onSucceed(long time) {
      this.task.message.setTime(time);
      this.task.manager.handleSendResult(this.task.message, true, null, this.isBuilt, this.task.callBack);
      // After a successful direct send, if chatMsgMap still holds this message as the recipient's
      // latest, it is replaced by the last stored message for that recipient, or kept when none is
      // found.
      if(!this.isGroup) {
         Message current = (Message)this.task.manager.chatMsgMap.get(this.targetId);
         if(current != null && current.getMsgId() == this.task.message.getMsgId()) {
            Message lastMessage = this.task.manager.getMessageSqLiteHelper(this.task.manager.appContext).getLastMessage(this.task.manager.sdkUserId, this.task.manager.builtMode, this.targetId);
            this.task.manager.chatMsgMap.put(this.targetId, lastMessage == null?this.task.message:lastMessage);
         }
      }

   }
}
