/*
 * Listener that is notified, with no arguments, when data has been cleared.
 */
package com.alnevio.online.interfaces;

public interface OnClearDataListener {
	public void onClearData();
}
