/*
 * Finishes a stopped recording off the UI thread: it releases the wake lock, measures the file
 * with a MediaPlayer, and then deletes clips that are short or unwanted, or passes kept ones to
 * the listener or the send path.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;

import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.online.type.MsgContentType;

class RecordFinishThread extends Thread {
	final MediaRecorderUtil util;
	final String path;
	final int recordDuration;
	final OnResultCallBack callBack;
	final boolean send;

	RecordFinishThread(MediaRecorderUtil audioUtil, String path, int recordDuration,
			OnResultCallBack callBack, boolean send) {
		util = audioUtil;
		this.path = path;
		this.recordDuration = recordDuration;
		this.callBack = callBack;
		this.send = send;
	}

	@Override
	public void run() {
		if (util.wakeLock != null) {
			util.wakeLock.release();
			util.wakeLock = null;
		}
		// With no recorder ever created nothing happens, and the file is neither checked nor
		// deleted.
		if (util.recorder != null) {
			MediaPlayer mediaPlayer = null;
			long duration;
			try {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(path);
				mediaPlayer.prepare();
				duration = mediaPlayer.getDuration();
			} catch (Exception e) {
				LogUtils.logDebug(e.toString());
				duration = -1;
			} finally {
				if (mediaPlayer != null) {
					try {
						LogUtils.logDebug("mediaPlayer.release()");
						mediaPlayer.release();
					} catch (Exception e) {
						LogUtils.logDebug(e.toString());
					}
				}
			}
			// A measured duration above 0 and under 900 ms is too short; an unreadable one (-1)
			// falls back to the saved counter, short when it is below 700. For example, 850 ms is
			// rejected and deleted, while 0 passes.
			if (duration < 900 && duration > 0 || duration == -1
					&& recordDuration < 700) {
				if (callBack != null) {
					callBack.onFailed("录音时间太短");
				} else {
					util.handler.post(new ShortRecordToastTask(
							RecordFinishThread.this));
				}
				FileUtils.deleteFileOrDirectory(path);
			} else {
				if (util.connectManager == null) {
					return;
				}
				// When send is true but there is neither a listener nor a null dialog, the file is
				// kept and nothing is sent.
				if (send && util.recorderSuccessListener != null) {
					util.handler.post(new RecordSuccessNotifyTask(
							RecordFinishThread.this));
				} else if (send && util.mediaRecordDialog == null) {
					util.sendVoiceMessage(MsgContentType.VOICE, path,
							util.curGroupId, callBack);
				}
				if (!send) {
					FileUtils.deleteFileOrDirectory(path);
					return;
				}
			}
		}
	}
}
