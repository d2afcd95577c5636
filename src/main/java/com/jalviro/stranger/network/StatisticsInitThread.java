/*
 * Background thread that first configures and enables the push agent through
 * StatisticsUtils.initPushAgent, then updates online configuration, keeping both calls off the
 * starting thread.
 */
package com.jalviro.stranger.network;

import android.content.Context;

import com.umeng.onlineconfig.OnlineConfigAgent;

final class StatisticsInitThread extends Thread {
    StatisticsInitThread(String name, Context applicationContext) {
        super(name);
        this.context = applicationContext;
    }

    final Context context;

    @Override
    public void run() {
        StatisticsUtils.initPushAgent(context);
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);
    }
}
