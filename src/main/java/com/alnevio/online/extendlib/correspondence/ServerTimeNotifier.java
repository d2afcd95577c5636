/*
 * Broadcasts one server time value to each listener in the manager's serverTimeListeners when run,
 * calling onServerTimeChange with that value.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.interfaces.OnServerTimeChangeListener;

import java.util.Iterator;

class ServerTimeNotifier implements Runnable {
   final ConnectManager manager;
   final long serverTime;

   ServerTimeNotifier(ConnectManager manager, long serverTime) {
      this.manager = manager;
      this.serverTime = serverTime;
   }

   public void run() {
      Iterator iterator = this.manager.serverTimeListeners.iterator();

      // The time is fixed at construction, so a task that runs late still reports the value it was
      // created with.
      while(iterator.hasNext()) {
         OnServerTimeChangeListener listener = (OnServerTimeChangeListener)iterator.next();
         listener.onServerTimeChange(this.serverTime);
      }

   }
}
