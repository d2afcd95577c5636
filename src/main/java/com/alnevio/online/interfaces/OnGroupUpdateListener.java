package com.alnevio.online.interfaces;

public interface OnGroupUpdateListener{
	public void onGroupUpdate(long groupVersion);
	public void onGroupNoticeUpdate(long groupNoticeVersion);
	/**
	 * @param groupVersion
	 * @param isNewUser true :此用户为新用户   false:群成员减少
	 * @param userId
	 */
	public void onGroupMemberUpdate(long groupVersion,boolean isNewUser,long[] userId);
	public void onGroupMove(long groupId);
}
