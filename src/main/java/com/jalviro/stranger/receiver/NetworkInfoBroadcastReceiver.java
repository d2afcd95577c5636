package com.jalviro.stranger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalviro.stranger.connection.SocialHelper;
import com.jalviro.utils.KeyboardUtils;

/**
 * On a connectivity change: once the network is back and the chat is offline, connects again.
 */
public class NetworkInfoBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (KeyboardUtils.isNetworkAvailable(context) && !SocialHelper.getConnectListener().isOnline()) {
            SocialHelper.getConnectListener().reconnect();
        }
    }
}
