package com.alnevio.correspondence.interfaces;

import ZXIN.GroupInfo;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 获取群组信息结果监听
 */
public interface OnGetGroupInfoListener {

	/**
	 * 获取成功
	 * @param groupInfo 群信息
	 * @param str JSON字符
	 */
	public abstract void onSucceed(GroupInfo groupInfo,String str);

	/**
	 * 获取失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onFailed(String msg, ErrCode errCode);
	
}
