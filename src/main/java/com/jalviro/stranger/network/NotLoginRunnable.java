package com.jalviro.stranger.network;

import com.jalviro.stranger.callback.PushCallback;

final class NotLoginRunnable
  implements Runnable
{

    final PushCallback listener;

    @Override
    public void run()
    {
        listener.onStatus(-1001, "not login in");
    }

    NotLoginRunnable(PushCallback pushCallback)
    {
        listener = pushCallback;
    }
}
