/*
 * Receives recording level updates with amplitude, db and file size, or an error message.
 */
package com.alnevio.interfaces;

/**
 * 音频录制音量监听
 * 
 */
public interface OnMediaRecoderAmplitudeListener {
	void onAmplitude(int amp, int db,long filesize);
	void onFailed(String error);
}
