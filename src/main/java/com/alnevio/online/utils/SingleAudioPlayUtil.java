/*
 * Plays one voice file at a time through a single reused MediaPlayer held by a lazily created
 * singleton. playVoice stores the message id and listener, then playFile resets the player,
 * prepares the file synchronously, reports the duration and starts playback. stopPlaying releases
 * the player and clears the tracked messages and adapters, and the next playFile creates a new
 * player. release also drops the singleton, so getInstance builds a fresh one.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;
import android.widget.BaseAdapter;

import com.alnevio.interfaces.OnSingleVoiceCallListener;
import com.alnevio.online.domain.Message;

/**
 * 语音播放器工具类，只能同时播放一段语音
 * 
 */
public class SingleAudioPlayUtil {
	private static SingleAudioPlayUtil instance;

	/**
	 * 
	 * 采用单例模式，获取此工具类实例，控制其播放相应操作
	 */
	public static SingleAudioPlayUtil getInstance() {
		if (instance == null) {
			synchronized (SingleAudioPlayUtil.class) {
				if (instance == null) {
					instance = new SingleAudioPlayUtil();
				}
			}
		}
		return instance;
	}

	SimpleCallback playbackHelper;
	private MediaPlayer mediaPlayer;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnErrorListener errorListener;
	private Message playingMessage;
	private Message previousMessage;
	private BaseAdapter previousAdapter;
	private BaseAdapter currentAdapter;
	CompletionCallback errorCallback;
	OnSingleVoiceCallListener voiceCallListener;
	long messageId;
	private String playingFile;

	private SingleAudioPlayUtil() {
		// 初始化语音播放器
		mediaPlayer = new MediaPlayer();
		completionListener = new VoiceCompletionListener(
				SingleAudioPlayUtil.this);
		errorListener = new PlayerErrorListener(SingleAudioPlayUtil.this);
	}

	/**
	 * 更新语音信息记录
	 * 
	 * @param playing
	 *            true播放中，false已经停止播放
	 */
	void updatePlayingState(boolean playing) {
		if (playing) {
			if (previousMessage != null) {
				previousMessage.setPlaying(false);
			}
			if (playingMessage != null) {
				playingMessage.setPlaying(true);
			}
			if (previousAdapter != null) {
				previousAdapter.notifyDataSetChanged();
			}
			if (currentAdapter != null && currentAdapter != previousAdapter) {
				currentAdapter.notifyDataSetChanged();
			}

		} else {
			if (playingMessage != null) {
				playingMessage.setPlaying(false);
			}
			if (currentAdapter != null) {
				currentAdapter.notifyDataSetChanged();
			}
		}
		previousMessage = playingMessage;
		previousAdapter = currentAdapter;
	}

	/**
	 * 播放完成后按需删除播放的语音文件
	 */
	void deleteFile(boolean delete) {
		// playingFile is set before prepare, so a file that failed to prepare is deleted too when
		// asked.
		if (delete && playingFile != null) {
			new java.io.File(playingFile).delete();
		}
	}

	/**
	 * 释放语音播放器
	 */
	public void release() {
		stopPlaying();
		instance = null;
	}

	/**
	 * 播放语音文件
	 * 
	 * @param filePath
	 */
	public synchronized void playFile(String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return;
		}

		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			// reset returns a reused player to the idle state so that a new data source can be
			// set.
			mediaPlayer.reset();
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setDataSource(filePath);
			playingFile = filePath;
			mediaPlayer.prepare();
			if (voiceCallListener != null) {
				voiceCallListener.onVoiceStart(messageId,
						mediaPlayer.getDuration());
			}
			mediaPlayer.start();
			updatePlayingState(true);
		} catch (Exception e) {
			if (voiceCallListener != null) {
				voiceCallListener.onVoiceEnd(messageId);
			}
			e.printStackTrace();
			if (errorCallback != null) {
				errorCallback.onFailed();
			}
		}
	}

	/**
	 * 播放语音文件
	 * 
	 * @param filePath
	 */
	public void playVoice(String filePath, long messageId,
			OnSingleVoiceCallListener callBack) {
		this.messageId = messageId;
		voiceCallListener = callBack;
		playFile(filePath);
	}

	/**
	 * 停止语音播放
	 */
	public synchronized void stopPlaying() {
		updatePlayingState(false);
		// The tracked messages and adapters are cleared only when a player existed.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			currentAdapter = null;
			playingMessage = null;
			previousAdapter = null;
			previousMessage = null;
		}
	}
}
