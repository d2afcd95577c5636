/*
 * Keeps an activity's server connection alive while the user is logged in. initData registers a
 * StopListener with the shared AppState, so any reported stop calls onConnectionStopped, which
 * reconnects through SocialHelper using the stored login uid and access token. If the user is
 * already logged in when initData runs, it connects at once instead of waiting for a stop.
 * onDestroy removes the listener, so each register in initData is paired with one removal.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.callback.StopListener;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.connection.SocialHelper;
import com.jalviro.stranger.model.LoginInfo;
import com.alnevio.online.extendlib.correspondence.ConnectManager;

public abstract class ConnectSherlockFragmentActivity extends BaseActivity4 {

    protected ConnectManager connectManager;

    private final StopListener stopListener = new StopListener() {
        @Override
        public void onStop() {
            onConnectionStopped();
        }
    };

    protected void setConnectManager(ConnectManager connectManager) {
        this.connectManager = connectManager;
    }

    @Override
    public void initData() {
        super.initData();
        AppState.getInstance().addStatusListener(stopListener);
        if (AppState.getInstance().isLoggedIn()) {
            onConnectionStopped();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppState.getInstance().removeStatusListener(stopListener);
    }

    /**
     * Passed to SocialHelper on every reconnect; subclasses return false to connect without
     * loading on start.
     */
    protected boolean shouldLoadOnStart() {
        return true;
    }

    public void onConnectionStopped() {
        // Assumes a stored login user; getUid and getAccessToken are called on it without a null
        // check.
        LoginInfo login = AppState.getInstance().getLoginUser();
        SocialHelper.connectWithCallbackAndWait(this, login.getUid(), login.getAccessToken(),
                new ActivityConnectCallback(this), shouldLoadOnStart());
    }

}
