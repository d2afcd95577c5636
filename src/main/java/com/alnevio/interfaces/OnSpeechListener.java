/*
 * Progress percent, final text and duration all share createtime; failures carry an error string.
 */
package com.alnevio.interfaces;

/**
 * 语音转文字回调
 * 
 */
public interface OnSpeechListener {
	void onStart(long createtime);

	void onChanged(int percent, long createtime);

	void onEnd(long createtime, long duration, String speechText);

	void onFailed(String error);
}
