/*
 * Wraps a caller's CallBack for an add-friend request and updates ConnectManager's state before
 * the caller hears of a success. applyAddFriend marks stored and cached invite messages from the
 * user as agreed and takes the user off the blacklist. It then either turns a fan into a friend
 * with a chat notice, or records the user as an idol. Both results reach the caller through tasks
 * posted to the main handler, and AddFriendFailedTask may also run applyAddFriend.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.online.domain.Message;
import com.alnevio.online.type.FriendInvite;
import com.alnevio.online.type.MessageType;

import java.util.Iterator;
import java.util.List;

class AddFriendCallBack implements CallBack {
    final ConnectManager manager;
    final long userId;
    final CallBack callBack;

    AddFriendCallBack(ConnectManager connectManager, long userId, CallBack callBack) {
        this.manager = connectManager;
        this.userId = userId;
        this.callBack = callBack;
    }


    final void applyAddFriend() {
        // The field is refreshed first because the later deleteOpsMessage and createChatMsgOps
        // calls read messageDbHelper directly, not through the getter.
        this.manager.messageDbHelper = this.manager.getMessageSqLiteHelper(this.manager.appContext);
        // Timestamp for the notice is one past the last chat message with this user, unless the
        // server time is later. For example, a last message at 1000 with server time 900 gives
        // 1001, and server time 2000 gives 2000. With no chat and a zero server time, the device
        // clock is used.
        long time;
        Message lastChatMessage = (Message) this.manager.chatMsgMap.get(Long.valueOf(this.userId));
        if (lastChatMessage != null) {
            if (this.manager.serverTime > lastChatMessage.getTime() + 1L) {
                time = this.manager.serverTime;
            } else {
                time = lastChatMessage.getTime() + 1L;
            }
        } else if (this.manager.serverTime == 0L) {
            time = System.currentTimeMillis();
        } else {
            time = this.manager.serverTime;
        }
        // The cached last invite message and the in-memory invite messages are refreshed only if
        // the database row changed, and only then are listeners told, with a null argument.
        boolean updated = this.manager.getMessageSqLiteHelper(this.manager.appContext).updateInviteMessageState(this.manager.sdkUserId, false, false, 0L, this.userId, FriendInvite.FRIEND_INVITE_AGREED);
        if (updated) {
            this.manager.inviteMessage = this.manager.getMessageSqLiteHelper(this.manager.appContext).getLastMessageByMessageType(this.manager.sdkUserId, this.manager.builtMode, MessageType.FRIEND_INVITE);
            List inviteMessages = this.manager.findInviteMessagesFrom(this.userId);
            if ((inviteMessages != null) && (!inviteMessages.isEmpty())) {
                Iterator iterator = inviteMessages.iterator();
                while (iterator.hasNext()) {
                    Message inviteMessage = (Message) iterator.next();
                    inviteMessage.setReservedInt(FriendInvite.FRIEND_INVITE_AGREED.getType());
                }
            }
            this.manager.notifyInviteMessage(null);
        }
        if (this.manager.blackList.contains(Long.valueOf(this.userId))) {
            this.manager.blackList.remove(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(4, false, this.userId);
        }
        // A fan who is added becomes a friend. The fan entry goes, a friend entry is put at the
        // front if it is missing, and the old ops message for this user is replaced by a timed one
        // saying you are now friends. The chat list is then rebuilt.
        if (this.manager.fansList.contains(Long.valueOf(this.userId))) {
            this.manager.fansList.remove(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(1, false, this.userId);
            if (!this.manager.friendsList.contains(Long.valueOf(this.userId))) {
                this.manager.friendsList.addFirst(Long.valueOf(this.userId));
                this.manager.notifyRelationListChange(2, true, this.userId);
            }
            this.manager.messageDbHelper.deleteOpsMessage(this.manager.sdkUserId, this.userId, this.manager.builtMode);
            Message opsMessage = this.manager.messageDbHelper.createChatMsgOps(0L, this.manager.sdkUserId, this.userId, this.manager.builtMode, time);
            opsMessage.setContent("你们已经成为了好友");
            this.manager.notificationMsg(this.userId, opsMessage, true);
            this.manager.updateChatList();
        } else if (!this.manager.idolsList.contains(Long.valueOf(this.userId))) {
            this.manager.idolsList.addFirst(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(3, true, this.userId);
        }
    }

    @Override
    public void onFailed(String message, ErrCode errCode) {
        this.manager.mainHandler.post(new AddFriendFailedTask(this, errCode, message));
    }

    @Override
    public void onSucceed() {
        // State is applied before the success is posted, so the caller's onSucceed sees the new
        // lists.
        applyAddFriend();
        this.manager.mainHandler.post(new AddFriendSucceedTask(this));
    }
}
