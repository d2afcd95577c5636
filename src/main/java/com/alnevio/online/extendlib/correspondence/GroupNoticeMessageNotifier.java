/*
 * When run, passes one group-notice message to each callback in the manager's
 * groupNoticeCallBacks. It picks between the two onCallBack overloads by whether a message was
 * supplied.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.domain.Message;
import com.alnevio.online.interfaces.OnMessageCallBack;

import java.util.Iterator;

class GroupNoticeMessageNotifier implements Runnable {
   final ConnectManager manager;
   final Message message;

   GroupNoticeMessageNotifier(ConnectManager manager, Message message) {
      this.manager = manager;
      this.message = message;
   }

   public void run() {
      Iterator iterator = this.manager.groupNoticeCallBacks.iterator();

      while(iterator.hasNext()) {
         OnMessageCallBack callBack = (OnMessageCallBack)iterator.next();
         // A null message is never passed on. Each callback instead gets the no-argument
         // onCallBack, so callbacks have to handle both forms.
         if(this.message != null) {
            callBack.onCallBack(this.message);
         } else {
            callBack.onCallBack();
         }
      }

   }
}
