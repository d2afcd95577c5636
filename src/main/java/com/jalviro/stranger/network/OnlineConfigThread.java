/*
 * Background thread that asks the Umeng online-config agent to update its configuration with the
 * stored context, so the call runs off the starting thread.
 */
package com.jalviro.stranger.network;

import android.content.Context;

import com.umeng.onlineconfig.OnlineConfigAgent;

final class OnlineConfigThread extends Thread {
    final Context context;

    OnlineConfigThread(String name, Context applicationContext) {
        super(name);
        this.context = applicationContext;
    }

    public void run() {
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);
    }
}
