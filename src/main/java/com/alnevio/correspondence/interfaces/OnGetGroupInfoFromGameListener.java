package com.alnevio.correspondence.interfaces;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 创建游戏相关群，游戏相关群成功进入游戏相关群
 */
public interface OnGetGroupInfoFromGameListener {
	
	/**
	 * 请求成功
	 */
	public abstract void onGetGrpFromGameSucceed(long gid);
	
	/**
	 * 请求失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onGetGrpFromGameFailed(String msg, ErrCode errCode);
	
}
