package com.alnevio.correspondence.interfaces;

/**
 * 收到系统消息监听
 */
public interface OnSystemMessageListener {
	
	/**
	 * 系统消息
	 * @param msgId 消息ID
	 * @param title 消息标题
	 * @param noticeContent 消息内容
	 * @param noticeUrl 消息链接
	 * @param timestamp  消息生产时间
	 */
	public abstract void noticeSysMessage(long msgId, String title, String noticeContent, String noticeUrl, long timestamp);
	
}
