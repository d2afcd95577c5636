/*
 * Wraps a caller's CallBack for a remove-friend request and updates ConnectManager before posting
 * a success to the main handler. applyDelFriend drops the user from the idols list, turns a friend
 * back into a fan, and resets invite messages from that user to the plain invite state.
 * DelFriendFailedTask may also run it when the request fails.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.online.domain.Message;
import com.alnevio.online.type.FriendInvite;

import java.util.Iterator;
import java.util.List;

class DelFriendCallBack implements CallBack {
    final ConnectManager manager;
    final long userId;
    final CallBack callBack;

    DelFriendCallBack(ConnectManager connectManager, long userId, CallBack callBack) {
        this.manager = connectManager;
        this.userId = userId;
        this.callBack = callBack;
    }


    /**
     * Each step checks its list first, so the method can run twice without duplicate entries or
     * extra notifications.
     */
    final void applyDelFriend() {
        if (this.manager.idolsList.contains(Long.valueOf(this.userId))) {
            this.manager.idolsList.remove(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(3, false, this.userId);
        }
        // A former friend is still counted as a fan, and is put at the front of that list if
        // missing.
        if (this.manager.friendsList.contains(Long.valueOf(this.userId))) {
            this.manager.friendsList.remove(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(2, false, this.userId);
            if (!this.manager.fansList.contains(Long.valueOf(this.userId))) {
                this.manager.fansList.addFirst(Long.valueOf(this.userId));
                this.manager.notifyRelationListChange(1, true, this.userId);
            }
        }
        // In-memory invite messages and listeners are updated only when the stored row changed,
        // which keeps them in step with the database.
        boolean updated = this.manager.getMessageSqLiteHelper(this.manager.appContext).updateInviteMessageState(this.manager.sdkUserId, false, false, 0L, this.userId, FriendInvite.FRIEND_INVITE);
        if (updated) {
            List inviteMessages = this.manager.findInviteMessagesFrom(this.userId);
            if ((inviteMessages != null) && (!inviteMessages.isEmpty())) {
                Iterator iterator = inviteMessages.iterator();
                while (iterator.hasNext()) {
                    Message inviteMessage = (Message) iterator.next();
                    inviteMessage.setReservedInt(FriendInvite.FRIEND_INVITE.getType());
                }
            }
            this.manager.notifyInviteMessage(null);
        }
    }

    @Override
    public void onFailed(String message, ErrCode errCode) {
        this.manager.mainHandler.post(new DelFriendFailedTask(this, errCode, message));

    }

    @Override
    public void onSucceed() {
        // Applied before posting, so the caller's onSucceed sees the new lists.
        applyDelFriend();
        this.manager.mainHandler.post(new DelFriendSucceedTask(this));
    }
}
