package com.alnevio.correspondence.interfaces;

/**
 * 收到主页动态状态通知
 */
public interface OnNewDynamicStateMessageListener {
	
	/**
	 *新通知
	 * @param newState 下标从1开始：1-10，和服务端保持一致
	 */
	public abstract void noticeNewDynamicStateMessage(long newState);
	
}
