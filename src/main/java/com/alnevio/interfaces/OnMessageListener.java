package com.alnevio.interfaces;

import com.alnevio.online.type.MsgType;

/**
 * 
 * 接收服务器推送的消息后的通用处理接口
 */
public interface OnMessageListener {
	/**
	 * 接收文本消息后的统一处理方法
	 */
	void processMessage(MsgType type,long fromUserId,String gameName,String message,long groupId);

	/**
	 * 接收语音消息后的统一处理方法
	 */
	void processVoiceMessage(MsgType type,long fromUserId,String gameName,String fileUrl,long filesize,String text,long groupId);
}
