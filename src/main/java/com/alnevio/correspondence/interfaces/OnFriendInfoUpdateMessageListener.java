package com.alnevio.correspondence.interfaces;

/**
 * 收到好友个人信息更新通知
 */
public interface OnFriendInfoUpdateMessageListener {
	
	/**
	 * 收到好友个人信息更新
	 * @param updateInfoId，好友ID
	 */
	public abstract void noticeFriendInfoUpdate(long updateInfoId);
	
}
