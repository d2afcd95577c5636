package com.alnevio.correspondence.interfaces;

import ZXIN.RelationInfoMsg;

/**
 * 收到好友关系变化通知
 */
public interface OnRelationMessageListener {
	
	/**
	 * 好友关系变化
	 * @param relationInfo 关系
	 */
	public abstract void onFriendRelationChange(long CMD_RELATION_UPDATE,RelationInfoMsg relationInfo, long timestamp);
	
}
