/*
 * Listener that receives the new NetworkType, such as wifi or none, whenever connectivity changes.
 */
package com.alnevio.online.interfaces;

import com.alnevio.online.type.NetworkType;

/**
 * 网络变化
 * 
 * 
 */
public interface OnNetworkChangeListener {
	public void onNetworkTypeChange(NetworkType netType);
}
