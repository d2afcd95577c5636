/*
 * Listener that receives the id of the user whose info changed.
 */
package com.alnevio.online.interfaces;

/**
 * 用户信息改变
 * 
 * 
 */
public interface OnUserInfoChangeListener {
	public void onUserInfoChange(long userId);
}
