package com.alnevio.interfaces;

/**
 * 群组通话回调接口
 * 
 */
public interface OnVoiceCallBackListener {

	/**
	 * 有用户加入群组通话
	 * 
	 * @param groupId
	 *            房间号
	 * @param fromid
	 *            参与通话的用户id
	 */
	void onVoiceStart(long fromid, long timestamp, String nickName, long groupId);

	/**
	 * 有用户退出群组通话
	 * 
	 * @param groupId
	 *            房间号
	 * @param fromid
	 *            退出通话的用户id
	 */
	void onVoiceEnd(long fromid, long groupId);

	/**
	 * 所有用户已退出群组通话
	 */
	void onAllVoiceEnd();
}
