package com.alnevio.online.interfaces;

/**
 * 关系列表变动
 * 
 */

public interface OnRelationListChangeListener {
	/**
	 * 关系列表变化类型
	 */
	public final int FANS =1, FRIEND = 2, IDOLS = 3, BLACKLIST = 4,ALL = 0;

	/**
	 * 关系列表变化类型回调
	 * 
	 * @param type
	 *            类型 FANS:为粉丝，FRIEND：为好友，IDOLS:为偶像,
	 *            BLACKLIST:黑名单,ALL:为其中之一
	 * @param isAdd
	 *            是否为添加操作
	 * @param userId
	 *            用户ID
	 */
	public void onRelationListChange(int type, boolean isAdd, long userId);
}
