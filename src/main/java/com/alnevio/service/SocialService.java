package com.alnevio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.alnevio.online.app.SessionManager;
import com.alnevio.online.domain.SdkUser;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.utils.LogUtils;

/**
 * 聊天服务：为会话中的用户建立连接并登录，服务销毁时断开
 * 由SocialManager.startSocialService启动（附带initGetCache和excludeGroups），宿主应用绑定
 */
public class SocialService extends Service {
    private final IBinder binder = new Binder();
    private ConnectManager connectManager;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SessionManager session = SessionManager.getInstance();
        if (session.getContext() == null)
            session.setContext(getApplicationContext());
        SdkUser sdkUser = session.getSdkUser();
        if (sdkUser == null || sdkUser.getSdkUserId() <= 0) {
            LogUtils.logDebug("SocialService: no user in the session");
            stopSelf();
            return START_NOT_STICKY;
        }
        connectManager = ConnectManager.getInstance(sdkUser.getSdkUserId(), getApplicationContext());
        if (intent != null) {
            connectManager.setIsInitCache(intent.getBooleanExtra("initGetCache", false));
            connectManager.addGxcludeGroupId(intent.getLongArrayExtra("excludeGroups"));
        }
        connectManager.startConnect();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (connectManager != null)
            connectManager.stop();
        connectManager = null;
        super.onDestroy();
    }
}
