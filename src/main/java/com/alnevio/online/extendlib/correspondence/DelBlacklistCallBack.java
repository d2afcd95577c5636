/*
 * Wraps a caller's CallBack for an unblock request. On success the user leaves ConnectManager's
 * blacklist before the result is posted to the main handler, and DelBlacklistFailedTask handles
 * failures.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;

class DelBlacklistCallBack implements CallBack {
    final ConnectManager manager;
    final long userId;
    final CallBack callBack;

    DelBlacklistCallBack(ConnectManager connectManager, long userId, CallBack callBack) {
        this.manager = connectManager;
        this.userId = userId;
        this.callBack = callBack;
    }


    /**
     * Notifies code 4 with false only when the user was actually listed, so repeated calls change
     * nothing.
     */
    final void removeFromBlacklist() {
        if (this.manager.blackList.contains(this.userId)) {
            this.manager.blackList.remove(Long.valueOf(this.userId));
            this.manager.notifyRelationListChange(4, false, this.userId);
        }
    }

    @Override
    public void onFailed(String message, ErrCode errCode) {
        this.manager.mainHandler.post(new DelBlacklistFailedTask(this, errCode, message));
    }

    @Override
    public void onSucceed() {
        removeFromBlacklist();
        this.manager.mainHandler.post(new DelBlacklistSucceedTask(this));

    }
}
