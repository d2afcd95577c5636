package com.alnevio.correspondence.interfaces;

import ZXIN.ForumNotiType;

/**
 * 收到主页动态通知消息监听
 */
public interface OnForumNotifyMsgListener {
	
	/**
	 * 收到新消息
	 * @param feedId 消息ID
	 * @param content 消息内容
	 * @param notiType 消息类型 0 新增回复，1删除评论<br/>
	 * @param userId 所属ID
	 */
	public abstract void onForumNotifyMsg(long userId, String content,ForumNotiType notiType, long feedId);
	
}
