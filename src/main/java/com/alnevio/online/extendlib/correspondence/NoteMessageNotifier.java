/*
 * When run, forwards one note notification (user id, note data and time) to each listener in the
 * manager's noteMessageListeners via onNoteNotifyMsg.
 */
package com.alnevio.online.extendlib.correspondence;

import ZXIN.NoteMsgData;

import com.alnevio.correspondence.interfaces.OnNoteMessageListener;

import java.util.Iterator;

class NoteMessageNotifier implements Runnable {
   final ConnectManager manager;
   final long userId;
   final NoteMsgData noteData;
   final long time;

   NoteMessageNotifier(ConnectManager manager, long userId, NoteMsgData noteData, long time) {
      this.manager = manager;
      this.userId = userId;
      this.noteData = noteData;
      this.time = time;
   }

   public void run() {
      Iterator iterator = this.manager.noteMessageListeners.iterator();

      // Every listener receives the same NoteMsgData reference, so changes one listener makes to
      // it are visible to the listeners called after it.
      while(iterator.hasNext()) {
         OnNoteMessageListener listener = (OnNoteMessageListener)iterator.next();
         listener.onNoteNotifyMsg(this.userId, this.noteData, this.time);
      }

   }
}
