/*
 * Relays the server's inner-ID answer to the caller. Both outcomes first reset the ChatManager and
 * then forward to the listener given to JalviRoInnerIdRunnable, if one was supplied.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnGetJalviRoInnerIDListener;

class JalviRoInnerIdListener implements OnGetJalviRoInnerIDListener {
    final JalviRoInnerIdConnectionListener connectionListener;

    JalviRoInnerIdListener(JalviRoInnerIdConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onGetJalviRoInnerFailed(String message, ErrCode error) {
        this.connectionListener.task.manager.reset();
        if (this.connectionListener.task.listener != null) {
            this.connectionListener.task.listener.onGetJalviRoInnerFailed(message, error);
        }
    }

    @Override
    public void onGetJalviRoInnerSucceed(long innerId) {
        // Because the reset comes first, the caller's success handler runs against a manager that
        // has already been reset.
        this.connectionListener.task.manager.reset();
        if (this.connectionListener.task.listener != null) {
            this.connectionListener.task.listener.onGetJalviRoInnerSucceed(innerId);
        }
    }
}
