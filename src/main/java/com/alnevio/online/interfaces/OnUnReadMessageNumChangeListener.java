package com.alnevio.online.interfaces;

/**
 * 未读消息数目改变
 * 
 */
public interface OnUnReadMessageNumChangeListener {
	/**
	 *
	 * @param unReadNum 未读消息数
	 */
	public void onUnReadMsgChage(int unReadNum);
}
