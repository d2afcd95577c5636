package com.jalviro.stranger.network;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.database.UserInfoDao;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.ListResult;
import com.jalviro.stranger.model.UserInfo2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class BasicInfoCallback
      implements PushCallback
{

    final AtomicBoolean success;

    final UserInfoDao dataStore;

    final long uid;

    public ListResult createResponse()
    {
        return new ListResult("list", UserInfo2.class);
    }

    // Falls back to the locally stored user when the request fails
    @Override
    public void onStatus(int code, String message)
    {
        UserInfo2 user = dataStore.getUser(uid);
        if (user == null)
        {
            success.set(false);
        } else
        {
            success.set(true);
            AppState.getInstance().setSession(user);
        }
        dataStore.close();
    }

    @Override
    public void onSend(BaseResult msg, String tipMsg, boolean bySpeedy)
    {
        onSend((ListResult) msg, tipMsg, bySpeedy);
    }

    public void onSend(ListResult listresult, String tipMsg, boolean bySpeedy)
    {
        List list = listresult.getList();
        if (!list.isEmpty())
        {
            success.set(true);
            UserInfo2 user = (UserInfo2)list.get(0);
            AppState.getInstance().setSession(user);
            dataStore.saveUser(user);
        } else
        {
            success.set(false);
        }
        dataStore.close();
    }

    @Override
    public BaseResult getMessage()
    {
        return createResponse();
    }

    BasicInfoCallback(AtomicBoolean success, UserInfoDao dataStore, long uid)
    {
        this.success = success;
        this.dataStore = dataStore;
        this.uid = uid;
    }
}
