package com.jalviro.stranger.network;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.ServerConfig;

import java.util.concurrent.atomic.AtomicBoolean;

final class ConfigCallback
      implements PushCallback
{

    final AtomicBoolean success;

    public ServerConfig createResponse()
    {
        return new ServerConfig();
    }

    public void onSend(ServerConfig res, String msg, boolean onlyCache)
    {
        success.set(true);
        AppState.getInstance().setConfigInfo(res, !onlyCache);
    }

    @Override
    public void onSend(BaseResult res, String msg, boolean onlyCache)
    {
        onSend((ServerConfig) res, msg, onlyCache);
    }

    @Override
    public void onStatus(int i, String s)
    {
        success.set(false);
    }

    @Override
    public BaseResult getMessage()
    {
        return createResponse();
    }

    ConfigCallback(AtomicBoolean atomicboolean)
    {
        success = atomicboolean;
    }
}
