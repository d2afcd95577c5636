/*
 * Tracks connectivity changes and, on a real switch between Wi-Fi, mobile data and no network,
 * pushes the new network type to SessionManager. The static flags keep the last state across
 * broadcasts and receiver instances, so each state is announced once until another replaces it. A
 * change of Wi-Fi SSID counts as a new Wi-Fi connection. Listeners in the static list hear of the
 * change only while the session has a pending queue.
 */
package com.alnevio.online.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.alnevio.online.app.SessionManager;
import com.alnevio.online.interfaces.OnNetworkChangeListener;
import com.alnevio.online.type.NetworkType;
import com.alnevio.online.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听网络状态
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
	private static List listeners = new ArrayList();
	/* 标志无线是否已连接 */
	static boolean wifiConnected = false;
	/* 最后一次连接的无线SSID */
	static String lastSsid = "";
	/* 标志手机网络是否已连接 */
	static boolean mobileConnected = false;
	/* 标志是否有网络连接 */
	static boolean noNetwork = false;

	private void notifyNetworkTypeChange(NetworkType networkType) {
		// One try wraps the whole loop, so an exception from one listener logs a stack trace and
		// skips every listener after it.
		try {
			for (Object listener : NetworkChangeReceiver.listeners) {
				((OnNetworkChangeListener) listener)
						.onNetworkTypeChange(networkType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("SocialSdk-Online", "MSG: NetworkChangeReceiver -- " + intent.getAction());
		try{
			boolean needNotify = false;
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			NetworkInfo wifiNetwork = manager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);		
			NetworkInfo mobileNetwork = manager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			State wifiState = wifiNetwork != null ? wifiNetwork.getState() : null, mobileState = mobileNetwork != null ? mobileNetwork
					.getState() : null;
			// Broadcasts are ignored while the Wi-Fi state is unknown or either network is
			// mid-transition; a null mobile state still passes these checks.
			if (wifiState != null
					&& State.CONNECTING != wifiState
					&& State.SUSPENDED != wifiState
					&& State.DISCONNECTING != wifiState
					&& State.CONNECTING != mobileState
					&& State.SUSPENDED != mobileState
					&& State.DISCONNECTING != mobileState) {
				// 手机网络连接成功
				if (State.CONNECTED != wifiState
						&& State.CONNECTED == mobileState && !mobileConnected) {
					Log.d("SocialSdk-Online", "手机网络连接成功");
					wifiConnected = false;
					mobileConnected = true;
					noNetwork = false;
					needNotify = true;
				}
				// 没有网络
				else if (State.CONNECTED != wifiState
						&& State.CONNECTED != mobileState && !noNetwork) {
					Log.d("SocialSdk-Online", "无任何网络");
					wifiConnected = false;
					mobileConnected = false;
					noNetwork = true;
					needNotify = true;
				}
				// 无线网络连接成功
				else if (State.CONNECTED == wifiState && !wifiConnected
						|| wifiConnected
						&& wifiManager != null
						&& wifiManager.getConnectionInfo() != null
						&& wifiManager.getConnectionInfo().getSSID() != null
						&& !wifiManager.getConnectionInfo().getSSID()
								.equals(lastSsid)) {
					Log.d("SocialSdk-Online", "无线网络连接成功");
					wifiConnected = true;
					mobileConnected = false;
					noNetwork = false;
					lastSsid = wifiManager.getConnectionInfo().getSSID();
					needNotify = true;
				}
				// 通知更新
				if (needNotify) {
					Log.d("SocialSdk-Online", "网络状态发生变化");
					NetworkType networkType = NetworkUtils.getNetworkType(context);
					Log.d("SocialSdk-Online", "设置网络:"+networkType);
					SessionManager.getInstance().setNetworkType(networkType);
					// The new type is stored whenever a change is seen; listeners are called only
					// if the session reports a pending queue.
					if(SessionManager.getInstance().hasPendingQueue()) {
						notifyNetworkTypeChange(networkType);					
					}
				}
			}
		}catch(Exception e){
			Log.d("SocialSdk-Online", "MSG: NetworkChangeReceiver -- " + e.toString());
		}		
	}
}
