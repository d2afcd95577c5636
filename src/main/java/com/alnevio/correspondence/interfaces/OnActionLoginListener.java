package com.alnevio.correspondence.interfaces;

/**
 * 收到登录结果监听
 */
public interface OnActionLoginListener {
	
	/**
	 * 收到SCActionLogin消息
	 * @param loginId 登录ID
	 */
	public abstract void onActionLoginSucceed(long loginId);
	
}
