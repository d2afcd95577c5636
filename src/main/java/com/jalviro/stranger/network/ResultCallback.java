package com.jalviro.stranger.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalviro.httplibrary.ResponseCallback;
import com.jalviro.httplibrary.ResponseData;
import com.jalviro.log.Logger;
import com.jalviro.stranger.activity.ActivityDelegate;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.utils.Preconditions;

final class ResultCallback
        implements ResponseCallback
{

    final boolean cacheOnly;
    final BaseResult response;
    final PushCallback callback;
    final Context context;

    @Override
    public ResponseData create()
    {
        return getResponse();
    }

    @Override
    public void onFailure(int code, String message)
    {
        callback.onStatus(code, message);
    }

    @Override
    public void persist(ResponseData responseData) throws Exception
    {
        handleResult((JsonResponse) responseData);
    }

    @Override
    public void onSuccess(ResponseData responseData, boolean onSwitch)
    {
        handleResult((JsonResponse) responseData, onSwitch);
    }

    public void handleResult(JsonResponse jsonResponse) throws Exception
    {
        if (jsonResponse.getCode() == 1)
        {
            if (!cacheOnly)
            {
                response.setValue(jsonResponse.getValue());
            }
        }
    }

    // Code 1 is success; code 4 means the login session expired
    public void handleResult(JsonResponse jsonResponse, boolean onSwitch)
    {
        if (cacheOnly)
        {
            callback.onSend(response, jsonResponse.getMessage(), onSwitch);
        } else
        {
            int code = jsonResponse.getCode();
            try
            {
                Preconditions.checkArgument(code == 1 || code == 4,
                        (new StringBuilder()).append("Result code not is success [").append(code).append("]").toString());

                if (code == 1)
                {
                    callback.onSend(response, jsonResponse.getMessage(), onSwitch);
                } else
                {
                     if (onSwitch)
                    {
                       this.onFailure(-100, jsonResponse.getMessage());
                    } else
                    {
                        Logger.debug("FamiliarStranger", "doRequest onSuccess 登录会话过期");
                        callback.onStatus(-100, "登录会话过期");
                        Context context = this.context;
                        if (context == null)
                        {
                            ActivityDelegate delegate = AppState.getInstance().getCurrentActivity();
                            if (delegate != null)
                            {
                                context = delegate.getActivity();
                            }
                        }
                        if (context != null)
                        {
                            Runnable runnable = new TimeoutToastRunnable(this, context);
                            if (Looper.myLooper() == Looper.getMainLooper())
                            {
                                runnable.run();
                            } else
                            {
                                (new Handler(context.getMainLooper())).post(runnable);
                            }
                        }
                    }
                }
            } catch (Exception exception)
            {
                this.onFailure(-100, jsonResponse.getMessage());
            }
        }
    }

    public final JsonResponse getResponse()
    {
        if (cacheOnly)
        {
            return (JsonResponse) response;
        } else
        {
            return new JsonResponse();
        }
    }

    ResultCallback(boolean onSwitch, BaseResult response, PushCallback callback, Context context)
    {
        cacheOnly = onSwitch;
        this.response = response;
        this.callback = callback;
        this.context = context;
    }
}
