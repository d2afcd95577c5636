package com.alnevio.correspondence.interfaces;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 调用某些业务接口Callback
 */
public interface CallBack {
	
	/**
	 * 成功
	 */
	public abstract void onSucceed();
	
	/**
	 * 失败
	 * @param msg 失败的原因
	 * @param errCode 错误属性
	 */
	public abstract void onFailed(String msg, ErrCode errCode);
	
}
