/*
 * Listener that fires, without arguments, when the message list changes.
 */
package com.alnevio.online.interfaces;

public interface OnMessageListChangeListener {
	public void onChage();
}
