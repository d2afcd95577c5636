package com.alnevio.correspondence.interfaces;

import ZXIN.DFeedMsgType;

/**
 * 收到主页动态通知消息监听
 */
public interface OnDynamicListener {
	
	/**
	 * 新消息
	 * @param feedId 消息ID
	 * @param timestamp 消息生成时间
	 * @param dFeedMsgType 消息类型
	 * @param userId 消息所属ID
	 */
	public abstract void onNewDynamic(long feedId, long timestamp, DFeedMsgType dFeedMsgType, long userId);
	
}
