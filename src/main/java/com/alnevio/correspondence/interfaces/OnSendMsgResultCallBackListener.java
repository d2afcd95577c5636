package com.alnevio.correspondence.interfaces;

/**
 * 异步发布消息结果监听
 */
public interface OnSendMsgResultCallBackListener {
	
	/**
	 * 发布消息结果回调
	 * @param msgId 消息ID
	 * @param result 发布结果
	 */
	public abstract void onSendMsgResultCallBack(long msgId,long result);
	
}
