/*
 * When run, tells each group-update listener of the manager, through onGroupNoticeUpdate, that the
 * notice of the stored group has changed.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnGroupUpdateListener;

import java.util.Iterator;

class GroupNoticeRefresher implements Runnable {
   final ConnectManager manager;
   final long groupId;

   GroupNoticeRefresher(ConnectManager manager, long groupId) {
      this.manager = manager;
      this.groupId = groupId;
   }

   public void run() {
      Iterator iterator = this.manager.groupUpdateListeners.iterator();

      // The listener collection is read when run executes, so only the listeners registered at
      // that moment are told.
      while(iterator.hasNext()) {
         OnGroupUpdateListener listener = (OnGroupUpdateListener)iterator.next();
         listener.onGroupNoticeUpdate(this.groupId);
      }

   }
}
