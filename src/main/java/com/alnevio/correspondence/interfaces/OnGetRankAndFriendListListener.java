package com.alnevio.correspondence.interfaces;

import ZXIN.UserGameDetailData;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 获取好友列表和排名，成功后返回数据
 */
public interface OnGetRankAndFriendListListener {
	
	/**
	 * 请求成功
	 */
	public abstract void onSucceed(UserGameDetailData[] rankList1,long  friendId1,int  type1
			);
	
	/**
	 * 请求失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onFailed(String msg, ErrCode errCode);
	
}
