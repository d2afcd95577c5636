package com.alnevio.correspondence.interfaces;

import ZXIN.SCLogin;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 登录结果监听
 */
public interface OnLoginListener {
	
	/**
	 * 登录成功
	 * @param scLogin 登录成功信息
	 * @param isReconnect 自动重连
	 */
	public abstract void onLoginSucceed(SCLogin scLogin, long isReconnect);
	
	/**
	 * 登录失败
	 * @param msg 登录失败的信息
	 * @param errCode 错误属性
	 * @param isReconnect 是否自动重连
	 */
	public abstract void onLoginFailed(String msg, ErrCode errCode, boolean isReconnect);
	
}
