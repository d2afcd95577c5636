/*
 * Runnable that, when run, passes one user id to each OnUserInfoChangeListener in the manager's
 * userInfoChangeListeners collection, in that collection's iteration order.
 */
package com.alnevio.online.extendlib.correspondence;

import com.alnevio.online.interfaces.OnUserInfoChangeListener;

import java.util.Iterator;

class FriendInfoUpdateNotifier implements Runnable {
    final ConnectManager manager;
    final long userId;

    /**
     * Both values are fixed here, so every run reports the same user to whatever listeners are
     * registered at that time.
     */
    FriendInfoUpdateNotifier(ConnectManager connectManager, long userId) {
        this.manager = connectManager;
        this.userId = userId;
    }

    public void run() {
        Iterator iterator = this.manager.userInfoChangeListeners.iterator();
        while (iterator.hasNext()) {
            OnUserInfoChangeListener listener = (OnUserInfoChangeListener) iterator.next();
            listener.onUserInfoChange(this.userId);
        }
    }
}
