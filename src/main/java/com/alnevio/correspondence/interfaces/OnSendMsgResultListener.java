package com.alnevio.correspondence.interfaces;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 发布消息结果监听
 */
public interface OnSendMsgResultListener {
	
	/**
	 * 发布消息成功
	 * @param msgId 消息ID
	 */
	public abstract void onSucceed(long msgId);
	
	/**
	 * 发布消息失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onFailed(String msg, ErrCode errCode);
	
}
