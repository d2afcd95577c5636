/*
 * Reports a membership change in one group to each group-update listener of the manager. The
 * stored group id, the isAdd flag and the member id array are passed unchanged to
 * onGroupMemberUpdate.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnGroupUpdateListener;

import java.util.Iterator;

class GroupMemberChangeNotifier implements Runnable {
   final ConnectManager manager;
   final long groupId;
   final boolean isAdd;
   final long[] memberIds;

   GroupMemberChangeNotifier(ConnectManager manager, long groupId, boolean isAdd, long[] memberIds) {
      this.manager = manager;
      this.groupId = groupId;
      this.isAdd = isAdd;
      // The array is kept by reference, so every listener gets the same array object. Changes one
      // listener makes to it are seen by listeners called later.
      this.memberIds = memberIds;
   }

   public void run() {
      Iterator iterator = this.manager.groupUpdateListeners.iterator();

      while(iterator.hasNext()) {
         OnGroupUpdateListener listener = (OnGroupUpdateListener)iterator.next();
         listener.onGroupMemberUpdate(this.groupId, this.isAdd, this.memberIds);
      }

   }
}
