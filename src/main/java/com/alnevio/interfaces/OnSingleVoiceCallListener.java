package com.alnevio.interfaces;

/**
 * 单聊语音接通回调接口
 * 
 */
public interface OnSingleVoiceCallListener {

	/**
	 * 对方已接听
	 * 
	 * @param roomId
	 *            房间号
	 */
	void onVoiceStart(long roomId,long vipNumber);

	/**
	 * 对方已挂断
	 * 
	 * @param duration
	 *            通话时长
	 */
	void onVoiceEnd(long duration);
}
