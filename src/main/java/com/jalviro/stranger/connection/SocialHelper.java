package com.jalviro.stranger.connection;

import android.content.Context;
import android.content.Intent;

import com.jalviro.stranger.AppConfig;
import com.alnevio.SocialManager;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.service.SocialService;

public class SocialHelper {

    static final SessionListener connectListener = new SessionListener();

    public static SessionListener getConnectListener() {
        return connectListener;
    }

    public static void disconnect(Context context) {
        SocialManager.destroy(context);
        connectListener.release();
    }

    public static void connect(final Context context, long uid, String token) {
        connectWithCallback(context, uid, token, null);
    }

    public static void connectWithCallback(final Context context, long uid, String token, ConnectCallback callback) {
        connectWithCallbackAndWait(context, uid, token, callback, true);
    }

    public static void connectWithCallbackAndWait(final Context context, long uid, String token, ConnectCallback callback, boolean waitForSuccess) {
        Context applicationContext = context.getApplicationContext();
        SocialManager.setDebugLog(AppConfig.DebugConfig.debugEnabled);
        SocialManager.startSocialService(applicationContext, uid, token, false, false, null);
        connectListener.attach(applicationContext);

        applicationContext.bindService(new Intent(applicationContext, SocialService.class), new SocialServiceConnection(applicationContext, uid, callback, waitForSuccess), Context.BIND_AUTO_CREATE);
    }

    public interface ConnectCallback {
        void onConnected(ConnectManager connectManager);
    }
}
