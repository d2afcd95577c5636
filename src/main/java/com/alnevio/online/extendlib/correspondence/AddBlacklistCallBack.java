/*
 * Wraps a caller's CallBack for a block-user request. On success it moves the user out of
 * ConnectManager's friends, fans and idols lists and onto the front of the blacklist, then relays
 * the result to the caller on the main handler. Failures go to AddBlacklistFailedTask, which may
 * apply the same list update.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;

class AddBlacklistCallBack implements CallBack {
    final ConnectManager manager;
    final long userId;
    final CallBack callBack;

    AddBlacklistCallBack(ConnectManager connectManager, long userId, CallBack callBack) {
        this.manager = connectManager;
        this.userId = userId;
        this.callBack = callBack;

    }


    /**
     * Each list is changed only when needed, so notifyRelationListChange fires only for a real
     * change and a second call does nothing. Codes used here are 2 with friends, 1 with fans, 3
     * with idols and 4 with the blacklist, with true meaning the user was added.
     */
    final void updateRelationLists() {
        if (this.manager.friendsList.contains(this.userId)) {
            this.manager.friendsList.remove(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(2, false, this.userId);
        }
        if (this.manager.fansList.contains(this.userId)) {
            this.manager.fansList.remove(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(1, false, this.userId);
        }
        if (this.manager.idolsList.contains(this.userId)) {
            this.manager.idolsList.remove(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(3, false, this.userId);
        }
        if (!this.manager.blackList.contains(this.userId)) {
            this.manager.blackList.addFirst(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(4, true, this.userId);
        }
    }

    @Override
    public void onFailed(String message, ErrCode errCode) {
        this.manager.mainHandler.post(new AddBlacklistFailedTask(this, errCode, message));
    }

    @Override
    public void onSucceed() {
        // The lists are updated before the success is posted, so the caller's onSucceed already
        // sees the user blacklisted.
        updateRelationLists();
        this.manager.mainHandler.post(new AddBlacklistSucceedTask(this));
    }
}
