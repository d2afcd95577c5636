package com.alnevio.correspondence.interfaces;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 根据昵称搜索用户ID
 */
public interface OnSearchUserNameListener {
	
	/**
	 *查询成功
	 *
	 * @param userInfos 用户数据
	 */
	public abstract void onSucceed(long[] userInfos);
	
	/**
	 * 查询失败
	 * @param msg  失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onFailed(String msg, ErrCode errCode);
	
}
