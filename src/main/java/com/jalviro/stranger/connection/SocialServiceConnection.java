package com.jalviro.stranger.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.alnevio.online.extendlib.correspondence.ConnectManager;

final class SocialServiceConnection implements ServiceConnection {

    final Context context;
    final long userId;
    final SocialHelper.ConnectCallback callback;
    final boolean waitForConnect;

    SocialServiceConnection(Context context, long userId, SocialHelper.ConnectCallback callback, boolean waitForConnect) {
        this.context = context;
        this.userId = userId;
        this.callback = callback;
        this.waitForConnect = waitForConnect;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        context.unbindService(this);
        ConnectManager connectManager = ConnectManager.getInstance(userId, context.getApplicationContext());
        SocialHelper.connectListener.setConnectManager(connectManager);
        connectManager.registerOnLoginListener(SocialHelper.connectListener);
        connectManager.registerOnUserInfoChangeListener(SocialHelper.connectListener);
        connectManager.registerOnServerTimeChangeListener(SocialHelper.connectListener);
        connectManager.registerOnNoteMessageListener(SocialHelper.connectListener);
        connectManager.registerOnDisConnectionListener(SocialHelper.connectListener);

        if (callback != null) {
            if (waitForConnect && connectManager.isConnecting()) {
                Handler handler = new Handler();
                new ConnectWaitThread(this, connectManager, handler).start();
            } else {
                callback.onConnected(connectManager);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
