package com.alnevio.correspondence.interfaces;

/**
 * 收到普通消息监听
 */
public interface OnMessageListener{

	/**
	 * 收到普通消息
	 */
	public abstract void processMessage(String id, long seFromId, long receiveId, long msgId, String content, long timestamp, boolean isGroup, long cmdid, boolean byself);
	
}
