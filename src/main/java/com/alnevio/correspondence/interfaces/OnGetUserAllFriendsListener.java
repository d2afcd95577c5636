package com.alnevio.correspondence.interfaces;

import ZXIN.SCRelationListQuery;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 查询我的好友列表结果监听
 */
public interface OnGetUserAllFriendsListener {
	
	/**
	 * 查询成功
	 * @param scRelationListQuery 好友列表
	 */
	public abstract void onSucceed(SCRelationListQuery scRelationListQuery);
	
	/**
	 * 查询失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onFailed(String msg, ErrCode errCode);
	
}
