/*
 * A Runnable that, when run, calls the no-argument onCallBack of the single callback it was given.
 * No listener collection is involved.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnMessageCallBack;

class MessageStatusNotifier implements Runnable {
   final ConnectManager manager;
   final OnMessageCallBack callBack;

   MessageStatusNotifier(ConnectManager manager, OnMessageCallBack callBack) {
      this.manager = manager;
      this.callBack = callBack;
   }

   public void run() {
      this.callBack.onCallBack();
   }
}
