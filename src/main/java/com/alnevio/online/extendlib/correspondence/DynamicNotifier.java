/*
 * Packs one new-feed event (user id, feed id, feed type and time) into a Runnable. When it runs,
 * it hands those same values to each listener in the manager's dynamicListeners collection, in
 * that collection's iteration order.
 */
package com.alnevio.online.extendlib.correspondence;

import ZXIN.DFeedMsgType;

import com.alnevio.correspondence.interfaces.OnDynamicListener;

import java.util.Iterator;

class DynamicNotifier implements Runnable {
   final ConnectManager manager;
   final long userId;
   final long dynamicId;
   final DFeedMsgType feedType;
   final long time;

   DynamicNotifier(ConnectManager manager, long userId, long dynamicId, DFeedMsgType feedType, long time) {
      this.manager = manager;
      this.userId = userId;
      this.dynamicId = dynamicId;
      this.feedType = feedType;
      this.time = time;
   }

   public void run() {
      // The listener collection is read when run executes, not at construction, so listeners added
      // after this task is created are still called. A listener that throws stops delivery to the
      // listeners after it.
      Iterator iterator = this.manager.dynamicListeners.iterator();

      while(iterator.hasNext()) {
         OnDynamicListener listener = (OnDynamicListener)iterator.next();
         listener.onNewDynamic(this.userId, this.dynamicId, this.feedType, this.time);
      }

   }
}
