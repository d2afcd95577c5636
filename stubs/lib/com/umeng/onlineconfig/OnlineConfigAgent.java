// Stand-in for Umeng online config (com.umeng.onlineconfig): the service can't be had, so no parameter is set online.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void updateOnlineConfig(Context context) {
    }

    /** The parameter's value: empty, none being set. */
    public String getConfigParams(Context context, String key) {
        return "";
    }
}
