package com.alnevio.correspondence.interfaces;

/**
 * 收到群组推送消息监听
 */
public interface OnInviteMessageListener {
	
	/**
	 * 收到推送消息
	 * @param groupId 群
	 * @param inviterId 邀请人ID
	 */
	public abstract void processInviteMessage(long groupId,long inviterId,long cmdId,long[] invitees, String items,long timestamp);
	
}
