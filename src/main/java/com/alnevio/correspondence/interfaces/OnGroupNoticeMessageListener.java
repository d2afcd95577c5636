package com.alnevio.correspondence.interfaces;

import ZXIN.GroupMsgV14;

/**
 * 收到群消息监听
 */
public interface OnGroupNoticeMessageListener {
	
	/**
	 * 收到新消息
	 * @param groupId 群ID
	 * @param msg 消息实体
	 * @param cmtGroupnotice 消息ID
	 */
	public abstract void onGroupNoticeMessage(long groupId,GroupMsgV14 msg, long cmtGroupnotice);
	
}
