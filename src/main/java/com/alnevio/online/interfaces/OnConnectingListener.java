/*
 * Listener that fires when connecting begins; the callback carries no arguments.
 */
package com.alnevio.online.interfaces;

public interface OnConnectingListener {
	public void onConnecting();
}
