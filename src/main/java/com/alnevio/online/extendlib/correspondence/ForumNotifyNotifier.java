/*
 * Delivers one forum notification (forum id, content text, notification type and time) to each
 * listener in the manager's forumNotifyListeners when run.
 */
package com.alnevio.online.extendlib.correspondence;

import ZXIN.ForumNotiType;

import com.alnevio.correspondence.interfaces.OnForumNotifyMsgListener;

import java.util.Iterator;

class ForumNotifyNotifier implements Runnable {
   final ConnectManager manager;
   final long forumId;
   final String content;
   final ForumNotiType notiType;
   final long time;

   ForumNotifyNotifier(ConnectManager manager, long forumId, String content, ForumNotiType notiType, long time) {
      this.manager = manager;
      this.forumId = forumId;
      this.content = content;
      this.notiType = notiType;
      this.time = time;
   }

   public void run() {
      // Listeners are taken from the manager only when run executes, and each receives identical
      // stored values. An exception from one listener ends the loop before any later listener is
      // called.
      Iterator iterator = this.manager.forumNotifyListeners.iterator();

      while(iterator.hasNext()) {
         OnForumNotifyMsgListener listener = (OnForumNotifyMsgListener)iterator.next();
         listener.onForumNotifyMsg(this.forumId, this.content, this.notiType, this.time);
      }

   }
}
