package com.alnevio.correspondence.interfaces;

import ZXIN.UserInfo;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 获取推荐好友列表结果监听
 */
public interface OnGetRecommendFriendsListener {
	
	/**
	 * 获取成功
	 * @param userInfos 推荐好友列表
	 */
	public abstract void onSucceed(UserInfo[] userInfos);
	
	/**
	 * 失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onFailed(String msg, ErrCode errCode);
	
}
