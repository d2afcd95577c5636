/*
 * Relays the server's login-ID answer to the caller. Both outcomes first reset the ChatManager and
 * then forward to the listener held by JalviRoLoginIdConnectionListener, if there is one.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnGetJalviRoLoginIDListener;

class JalviRoLoginIdListener implements OnGetJalviRoLoginIDListener {
    final JalviRoLoginIdConnectionListener connectionListener;

    JalviRoLoginIdListener(JalviRoLoginIdConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void onGetJalviRoLoginIdFailed(String message, ErrCode error) {
        this.connectionListener.manager.reset();
        if (this.connectionListener.listener != null) {
            this.connectionListener.listener.onGetJalviRoLoginIdFailed(message, error);
        }
    }

    @Override
    public void onGetJalviRoLoginIdSucceed(long loginId) {
        // Because the reset comes first, the caller's success handler sees a manager that has
        // already been reset.
        this.connectionListener.manager.reset();
        if (this.connectionListener.listener != null) {
            this.connectionListener.listener.onGetJalviRoLoginIdSucceed(loginId);
        }
    }
}
