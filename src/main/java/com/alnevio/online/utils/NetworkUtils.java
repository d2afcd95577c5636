/*
 * Reports the device's connection kind from ConnectivityManager as one of three NetworkType
 * values.
 */
package com.alnevio.online.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alnevio.online.type.NetworkType;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtils {
    private static List pending = new ArrayList();

    /**
     * Returns the current network type; a connected mobile network wins over any other active one.
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkType type = NetworkType.NETWORK_TYPE_NONE;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getActiveNetworkInfo();
        NetworkInfo mobileNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Any connected active network, whatever its transport, first yields NETWORK_TYPE_WIFI;
        // with nothing connected the result stays NETWORK_TYPE_NONE.
        if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
            type = NetworkType.NETWORK_TYPE_WIFI;
        }
        // Checked second so that it can overwrite the earlier value: an active Wi-Fi link plus a
        // connected mobile network gives NETWORK_TYPE_NET.
        if (mobileNetworkInfo != null && mobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
            type = NetworkType.NETWORK_TYPE_NET;
        }
        return type;
    }
}
