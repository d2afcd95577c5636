package com.alnevio.correspondence.interfaces;

/**
 * 与服务器断开连接监听
 */
public interface OnDisConnectionListener {
	
	/**
	 * 断线
	 * @param byManual 是否为手动导致服务器断线 true：手动导致断线 false：非手动导致断线
	 */
	public abstract void onDisconnect(boolean byManual);
	
}
