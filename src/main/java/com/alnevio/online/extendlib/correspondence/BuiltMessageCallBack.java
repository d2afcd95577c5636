/*
 * Forwards incoming voice messages from groups in the manager's voiceGroupIds to its voice audio
 * player; the list getter and the no-argument callback do nothing.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.domain.Message;
import com.alnevio.online.interfaces.OnMessageCallBack;
import com.alnevio.online.type.MsgContentType;

import java.util.List;

class BuiltMessageCallBack implements OnMessageCallBack {
   final BuiltConnectManager manager;

   BuiltMessageCallBack(BuiltConnectManager manager) {
      this.manager = manager;
   }

   public List getMessageList() {
      return null;
   }

   public void onCallBack() {
   }

   public void onCallBack(Message message) {
      long groupId = message.getGroupId();
      // All three conditions must hold, so voice messages are skipped while no player is set.
      if(this.manager.voiceGroupIds.contains(groupId) && message.getMsgContentType() == MsgContentType.VOICE && this.manager.voiceAudioPlayer != null) {
         this.manager.voiceAudioPlayer.playMessage(message);
      }

   }
}
