package com.alnevio.correspondence.interfaces;

import ZXIN.UserInfo;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 查询用户信息结果监听
 */
public interface OnSelectUserInfoCallBackListener {
	
	/**
	 * 查询成功
	 * @param userInfos 用户信息列表
	 */
	public abstract void onSucceed(UserInfo []userInfos);
	
	/**
	 * 查询失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onFailed(String msg, ErrCode errCode);
	
}
