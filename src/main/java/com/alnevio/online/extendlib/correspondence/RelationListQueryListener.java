/*
 * Handles the server's full relation list query. On success it refills ConnectManager's friends,
 * idols, fans and blacklist from the response and saves the serialized response to a private file
 * for the current user. It then walks the lists to bring stored friend-invite messages in line
 * with the relations, reloading the unread invite count and notifying invite listeners after each
 * change. Last, it signals a whole-list refresh and posts the outcome to the main handler when a
 * caller callback and handler exist. Failures are logged and posted the same way.
 */
package com.alnevio.online.extendlib.correspondence;

import ZXIN.SCRelationListQuery;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnGetUserAllFriendsListener;
import com.alnevio.correspondence.utils.DataUtils;
import com.alnevio.online.domain.Message;
import com.alnevio.online.type.FriendInvite;
import com.alnevio.online.type.MessageType;
import com.alnevio.online.utils.LogUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

class RelationListQueryListener
        implements OnGetUserAllFriendsListener {
    final ConnectManager manager;
    final CallBack callBack;

    RelationListQueryListener(ConnectManager connectManager, CallBack callBack) {
        this.manager = connectManager;
        this.callBack = callBack;
    }

    @Override
    public void onFailed(String message, ErrCode errCode) {
        LogUtils.logDebug("关系链好友查询失败" + message);
        // Both checks matter: without a callback there is nothing to report, and without a handler
        // there is nothing to post to.
        if ((this.callBack != null) && (this.manager.mainHandler != null)) {
            this.manager.mainHandler.post(new RelationQueryFailedTask(this, message, errCode));
        }
    }

    @Override
    public void onSucceed(SCRelationListQuery query) {
        LogUtils.logDebug("关系链好友查询成功");

        // The four lists are filled before the invite passes below, which read them.
        manager.updateIdList(query.interFriends, manager.friendsList, true);
        manager.updateIdList(query.idols, manager.idolsList, true);
        manager.updateIdList(query.fans, manager.fansList, true);
        manager.updateIdList(query.blackList, manager.blackList, true);
        // cache the serialized relation list for the current user
        FileOutputStream outputStream = null;
        // A failure while serializing or writing is only printed, and the query result is still
        // applied and reported. Mode 0 is Context.MODE_PRIVATE, so an existing file for this user
        // is overwritten.
        try {
            byte[] data = DataUtils.objectToByteArray(query);
            outputStream = this.manager.appContext.openFileOutput("relation_config_" + this.manager.sdkUserId, 0);
            outputStream.write(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the stream is released even when the write throws.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // First pass: each friend's invite message is marked agreed. A row is written, the unread
        // count reloaded and listeners notified only when the stored state differs, so a repeated
        // query with no changes writes nothing.
        Iterator friendIterator = this.manager.friendsList.iterator();
        while (friendIterator.hasNext()) {
            Long friendId = (Long) friendIterator.next();
            Message inviteMessage = this.manager.getMessageSqLiteHelper(this.manager.appContext).hasUserData(this.manager.sdkUserId, friendId, MessageType.FRIEND_INVITE);
            if (inviteMessage != null) {
                int type = FriendInvite.FRIEND_INVITE_AGREED.getType();
                if (type != inviteMessage.getReservedInt()) {
                    LogUtils.logDebug("关系链好友查询成功1");
                    inviteMessage.setReservedInt(type);
                    this.manager.messageDbHelper.putData(this.manager.sdkUserId, inviteMessage);
                    this.manager.inviteUnReadCount.set(this.manager.messageDbHelper.getUnReadInviteMessageNum(this.manager.sdkUserId));
                    this.manager.notifyInviteMessage(null);
                }
            }
        }
        {
            // Second pass: a fan who is not also a friend has the invite put back in the plain
            // invite state.
            Iterator fanIterator = this.manager.fansList.iterator();
            while (fanIterator.hasNext()) {
                Long fanId = (Long) fanIterator.next();
                if (this.manager.friendsList.contains(fanId)) {
                    continue;
                }
                Message inviteMessage = this.manager.getMessageSqLiteHelper(this.manager.appContext).hasUserData(this.manager.sdkUserId, fanId, MessageType.FRIEND_INVITE);
                if (inviteMessage != null) {
                    LogUtils.logDebug("关系链好友查询成功" + inviteMessage.toString());
                    int type = FriendInvite.FRIEND_INVITE.getType();
                    if (type != inviteMessage.getReservedInt()) {
                        LogUtils.logDebug("关系链好友查询成功1");
                        inviteMessage.setReservedInt(type);
                        this.manager.messageDbHelper.putData(this.manager.sdkUserId, inviteMessage);
                        this.manager.inviteUnReadCount.set(this.manager.messageDbHelper.getUnReadInviteMessageNum(this.manager.sdkUserId));
                        this.manager.notifyInviteMessage(null);
                    }
                }
            }
        }
        {
            // Third pass: an idol who is not a fan is marked agreed, like a friend. For example,
            // id 7 in idols but not in fans gets the agreed type. If 7 were also a fan but not a
            // friend, the second pass would have set it to the invite state and this pass skips
            // it.
            Iterator idolIterator = this.manager.idolsList.iterator();
            while (idolIterator.hasNext()) {
                Long idolId = (Long) idolIterator.next();
                if (this.manager.fansList.contains(idolId)) {
                    continue;
                }
                Message inviteMessage = this.manager.getMessageSqLiteHelper(this.manager.appContext).hasUserData(this.manager.sdkUserId, idolId, MessageType.FRIEND_INVITE);
                if (inviteMessage != null) {
                    LogUtils.logDebug("关系链好友查询成功" + inviteMessage.toString());
                    int type = FriendInvite.FRIEND_INVITE_AGREED.getType();
                    if (type != inviteMessage.getReservedInt()) {
                        LogUtils.logDebug("关系链好友查询成功1");
                        inviteMessage.setReservedInt(type);
                        this.manager.messageDbHelper.putData(this.manager.sdkUserId, inviteMessage);
                        this.manager.inviteUnReadCount.set(this.manager.messageDbHelper.getUnReadInviteMessageNum(this.manager.sdkUserId));
                        this.manager.notifyInviteMessage(null);
                    }
                }
            }
        }
        // Code 0 with id 0 tells relation listeners that all lists changed at once.
        this.manager.notifyRelationListChange(0, true, 0L);
        if ((this.callBack != null) && (this.manager.mainHandler != null)) {
            this.manager.mainHandler.post(new RelationQuerySucceedTask(this));
        }
    }
}
