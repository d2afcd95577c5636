/*
 * Sends one outgoing message when run: it assigns an id if needed, stores the message and
 * refreshes the chat list unless in built mode, and caches picture files. It then hands the
 * message to the chat manager's text, file or magic-face send call. The SendResultListener built
 * here reports the outcome through the manager's handleSendResult.
 */
package com.alnevio.online.extendlib.correspondence;

import ZXIN.STMTYPE;

import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.utils.Utils;
import com.alnevio.online.config.Config;
import com.alnevio.online.domain.Message;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.utils.BitmapUtils;
import com.alnevio.online.utils.EncodeUtils;
import com.alnevio.online.utils.FileUtils;
import com.alnevio.online.utils.LogUtils;

import java.io.File;

class SendMessageTask implements Runnable {
   final ConnectManager manager;
   final Message message;
   final CallBack callBack;
   final int sendType;

   SendMessageTask(ConnectManager manager, Message message, CallBack callBack, int sendType) {
      this.manager = manager;
      this.message = message;
      this.callBack = callBack;
      this.sendType = sendType;
   }

   public void run() {
      long toUserId = this.message.getToUserId();
      long msgId = this.message.getMsgId();
      String content;
      long groupId;
      // A non-positive id means none was set; the new id starts at createMsgID(toUserId) and,
      // outside built mode, is raised by one until messageDbHelper reports no stored row with it
      // for this user.
      if(msgId <= 0L) {
         // skip ids that are already stored locally
         for(msgId = Utils.createMsgID(toUserId); !this.manager.builtMode && this.manager.messageDbHelper.hasData(this.manager.sdkUserId, msgId); ++msgId) {
            ;
         }

         this.message.setMsgId(msgId);
      }

      this.message.setBuilt(this.manager.builtMode);
      if(!this.manager.builtMode) {
         this.manager.messageDbHelper.putData(this.manager.sdkUserId, this.message);
      }

      content = this.message.getContent();
      groupId = this.message.getGroupId();
      boolean isGroup = groupId > 0L;
      boolean updateList = true;
      // Groups are tracked in groupMsgMap only outside built mode and when the id differs from the
      // session's product id; an excluded group is not tracked and also skips the chat list
      // refresh.
      if(isGroup) {
         if(!this.manager.builtMode && SessionManager.getInstance().getProductIdValue() != groupId) {
            if(!this.manager.excludeGroupIds.contains(groupId)) {
               this.manager.groupMsgMap.put(groupId, this.message);
            } else {
               updateList = false;
            }
         }
      } else {
         // Direct messages replace the recipient's latest entry in chatMsgMap, even in built mode.
         this.manager.chatMsgMap.put(toUserId, this.message);
      }

      if(!this.manager.builtMode && updateList) {
         this.manager.updateChatList();
      }

      MsgContentType contentType = this.message.getMsgContentType();
      if(contentType == MsgContentType.PIC) {
         // The name is "_file_user_group_msgId", using the id chosen above; at 127 characters or
         // more only the last 127 are kept, so a 140-character name keeps characters 13 to 139.
         StringBuilder builder = new StringBuilder();
         builder.append("_").append(FileUtils.getFileNameWithoutExtension(content));
         builder.append("_").append(this.manager.sdkUserId);
         builder.append("_").append(groupId);
         builder.append("_").append(msgId);
         String cacheName;
         if(builder.length() >= 127) {
            cacheName = builder.substring(builder.length() - 127, builder.length());
         } else {
            cacheName = builder.toString();
         }

         // Every non-word character of the encoded name becomes an underscore before it is joined
         // to the image cache directory.
         String cachePath = Config.imageCacheDir + EncodeUtils.encode(cacheName).replaceAll("[\\W]", "_");
         // small pictures and GIFs are copied as they are, larger ones are compressed into the cache
         if(new File(content).length() <= 307200L || FileUtils.getFileExtension(content).toLowerCase().equals("gif")) {
            if(!FileUtils.copyFile(content, cachePath)) {
               cachePath = content;
            }
         } else {
            // An existing cached file is reused without recompressing, and a compression error
            // falls back to sending the original path.
            try {
               if(!(new File(cachePath)).exists()) {
                  BitmapUtils.compressAndSave(content, cachePath);
               }
            } catch (Exception e) {
               LogUtils.logDebug(e.toString());
               cachePath = content;
            }
         }

         this.message.setContent(cachePath);
         content = cachePath;
      }

      SendResultListener listener = new SendResultListener(this, updateList, isGroup, toUserId);
      // The GIF content type goes out as a magic face built from the reserved and title fields
      // rather than the content path; the one-to-one call takes no sendType.
      if(this.message.getMsgContentType() == MsgContentType.GIF) {
         if(isGroup) {
            this.manager.chatManager.sendGroupMagicFace(msgId, groupId, this.sendType, this.message.getReserved(), this.message.getTitle(), listener);
         } else {
            this.manager.chatManager.sendMagicFace(msgId, toUserId, this.message.getReserved(), this.message.getTitle(), listener);
         }
      } else {
         switch(this.message.getMsgContentType()) {
         case TEXT:
            this.manager.chatManager.sendMsg(msgId, toUserId, this.message.getReservedIdInfo(), groupId, content, this.sendType, listener);
            return;
         default:
            // Other content is sent as a file: PIC and VOICE get their own stream types, and
            // anything else keeps STREAMZIPH.
            STMTYPE stmType = STMTYPE.STREAMZIPH;
            switch(this.message.getMsgContentType()) {
            case PIC:
               stmType = STMTYPE.STREAMPIC;
               break;
            case VOICE:
               stmType = STMTYPE.STREAMPTT;
            }

            this.manager.chatManager.sendFileMsg(msgId, toUserId, this.message.getReservedIdInfo(), groupId, content, this.message.getReserved(), stmType, this.sendType, listener);
         }
      }

   }
}
