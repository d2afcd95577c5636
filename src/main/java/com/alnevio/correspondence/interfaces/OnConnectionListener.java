package com.alnevio.correspondence.interfaces;

/**
 * 连接服务器结果监听
 */
public interface OnConnectionListener {
	
	/**
	 * 连接成功
	 */
	public abstract void onConnectSucceed();
	
	/**
	 * 连接失败
	 * @param msg 失败原因
	 */
	public abstract void onConnectFailed(String msg);
	
}
