package com.jalviro.stranger.network;

import android.content.Context;

class TimeoutToastRunnable
      implements Runnable
{

    final ResultCallback owner;
    final Context context;

    @Override
    public void run()
    {
        ConnectionUtils.showLoginTimeout(context);
    }

    TimeoutToastRunnable(ResultCallback resultCallback, Context context)
    {
        owner = resultCallback;
        this.context = context;
    }
}
