/*
 * A Runnable that, when run, calls the no-argument onCallBack of the one callback passed in. No
 * manager listener set is consulted.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnMessageCallBack;

class MessageUpdateNotifier implements Runnable {
   final ConnectManager manager;
   final OnMessageCallBack callBack;

   MessageUpdateNotifier(ConnectManager manager, OnMessageCallBack callBack) {
      this.manager = manager;
      this.callBack = callBack;
   }

   public void run() {
      this.callBack.onCallBack();
   }
}
