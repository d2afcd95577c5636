package com.alnevio.correspondence.interfaces;

/**
 * 收到公告消息
 */
public interface OnNoticeMessageListener {
	
	/**
	 * 公告消息
	 * @param msgId 消息ID
	 * @param timestamp 消息生产时间
	 * @param seFromId 发送者
	 * @param title 公告标题
	 * @param noticeContent 公告内容
	 * @param noticeUrl 公告连接
	 * @param ownerId 所属人
	 */
	public abstract void processNoticeMessage(long msgId, long timestamp, long seFromId, String title, String noticeContent, String noticeUrl, long ownerId);
	
}
