/*
 * Plays voice messages through a pool of ten threads, so up to ten clips sound at once and any
 * further ones wait in an unbounded queue. playMessage creates the pool lazily, also after stop
 * has shut it down, and submits one PlayAudioTask per message. setVolumeValue reaches the players
 * of running tasks by unwrapping TrackedFutureTask entries from the pool; onPause and onResume use
 * it to mute and then restore full volume.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;

import com.alnevio.interfaces.OnVoiceCallBackListener;
import com.alnevio.online.domain.Message;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 可同时播放多个音源，并支持播放队列的语音播放器工具类
 * 
 */
public class MultipleAudioPlayUtil {

	private static MultipleAudioPlayUtil instance;

	public static MultipleAudioPlayUtil getInstance() {
		if (instance == null) {
			synchronized (MultipleAudioPlayUtil.class) {
				if (instance == null)
					instance = new MultipleAudioPlayUtil();
			}
		}
		return instance;
	}

	private TrackingThreadPool playExecutor = null;
	AtomicInteger playingCount = new AtomicInteger(0);
	OnVoiceCallBackListener voiceCallBackListener;
	boolean onCompletionDel = false;
	/**
	 * Holds the last value given to setVolumeValue; onResume always sets 1, whatever was set
	 * before the pause.
	 */
	float volume = 1f;

	public void onPause() {
		try {
			setVolumeValue(0);
		} catch (Exception e) {
			LogUtils.logDebug("MultipleAudioPlayUtil onPause()" + e);
		}
	}

	public void onResume() {
		try {
			setVolumeValue(1);
		} catch (Exception e) {
			LogUtils.logDebug("MultipleAudioPlayUtil onResume()" + e);
		}
	}

	/**
	 * 以队列的形式播放音频
	 * 
	 * @param message
	 */
	public void playMessage(Message message) {
		// Messages with no content path are ignored without any callback.
		if (message == null || StringUtils.isEmpty(message.getContent())) {
			return;
		}
		if (playExecutor == null || playExecutor.isShutdown()
				|| playExecutor.isTerminated()) {
			playExecutor = new TrackingThreadPool(10, 10, 0L,
					TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
		}
		Runnable task = new PlayAudioTask(MultipleAudioPlayUtil.this, message);
		playExecutor.submit(task);
	}

	public void setOnCompletionDel(boolean onCompletionDel) {
		this.onCompletionDel = onCompletionDel;
	}

	public void setOnVoiceCallBackListener(OnVoiceCallBackListener callBack) {
		voiceCallBackListener = callBack;
	}

	public synchronized void setVolumeValue(float value) {
		volume = value;
		if (playExecutor != null && !playExecutor.isShutdown()
				&& !playExecutor.isTerminated()) {
			// Only tasks running now are changed; tasks still waiting in the queue are not reached
			// by this loop.
			for (Runnable runnable : (List<Runnable>) playExecutor.getRunningTasks()) {
				if (runnable instanceof TrackedFutureTask) {
					Object obj = ((TrackedFutureTask) runnable)
							.getRunnable();
					if (obj instanceof PlayAudioTask) {
						MediaPlayer player = ((PlayAudioTask) obj).getPlayer();
						if (player != null) {
							player.setVolume(value, value);
						}
					}
				}
			}
		}
	}

	/**
	 * 停止播放，并释放所有资源
	 */
	public synchronized void stop() {
		if (playExecutor != null && !playExecutor.isShutdown()) {
			// shutdownNow interrupts running tasks and drops queued ones; the field is nulled so
			// the next playMessage builds a fresh pool.
			playExecutor.shutdownNow();
			playExecutor = null;
		}
	}

}
