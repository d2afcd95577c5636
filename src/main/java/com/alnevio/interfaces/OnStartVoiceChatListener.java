/*
 * On success, supplies a MediaRecorderUtil for recording and a MultipleAudioPlayUtil for playback;
 * otherwise supplies an error string.
 */
package com.alnevio.interfaces;

import com.alnevio.online.utils.MediaRecorderUtil;
import com.alnevio.online.utils.MultipleAudioPlayUtil;

/**
 * 开启实时录音和放音
 * 
 */
public interface OnStartVoiceChatListener {
	void onSucceed(MediaRecorderUtil mediaRecorderUtil, MultipleAudioPlayUtil audioSourceUtil);

	void onFailed(String error);
}
