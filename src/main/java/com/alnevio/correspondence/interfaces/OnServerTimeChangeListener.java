package com.alnevio.correspondence.interfaces;

/**
 * 收到服务端时间变化监听
 */
public interface OnServerTimeChangeListener {
	
	/**
	 * 服务端时间变化
	 * @param serverTime 服务器时间(秒)
	 */
	public abstract void onServerTimeChange(long serverTime);
	
}
