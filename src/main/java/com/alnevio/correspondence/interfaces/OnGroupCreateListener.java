package com.alnevio.correspondence.interfaces;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 创建群组结果监听
 */
public interface OnGroupCreateListener {

	/**
	 * 创建群组成功
	 *
	 * @param groupId createGroup
	 */
	public abstract void onCreateSucceed(long groupId);

	/**
	 * 创建群组失败
	 *
	 * @param msg 创建群组失败信息
	 * @param errCode 错误属性
	 */
	public abstract void onCreateFailed(String msg, ErrCode errCode);
}
