/*
 * Records a voice clip and, once stopped, decides on a background thread whether to drop it as too
 * short, discard it, hand it to a success listener or send it as a chat voice message.
 * startRecording launches a RecordThread2. Either stopRecording overload goes through stopAndSend,
 * which snapshots the counter, tears down the session with resetState and starts a
 * RecordFinishThread. The helper threads and main-thread tasks read this object's package fields
 * (recorder, wakeLock, handler, dialog, listener, group id), so the setters should be called
 * before stopping.
 */
package com.alnevio.online.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.alnevio.correspondence.client.type.MsgInfoFlag;
import com.alnevio.interfaces.OnMediaRecoderAmplitudeListener;
import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.online.database.MessageSqLiteHelper;
import com.alnevio.online.domain.Message;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.type.MessageType;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.type.MsgStatus;
import com.alnevio.online.widget.MediaRecordDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 录音机工具类，录制后会发语音消息
 * 
 */
public class MediaRecorderUtil {
	/**
	 * Its released flag lets resetState skip starting a release thread for a recorder that is
	 * already released.
	 */
	TrackingMediaRecorder recorder;
	long userId;
	String recordFilePath;
	/**
	 * resetState zeroes this, which is why stopAndSend copies it first.
	 */
	int recordingSeconds = 0;
	/**
	 * RecordFinishThread releases and clears this at the start of its run.
	 */
	PowerManager.WakeLock wakeLock;
	private String playerId;
	Context context;
	ConnectManager connectManager;
	long curGroupId;
	/**
	 * When set, RecordFinishThread does not send the message directly, so sending then depends on
	 * the success listener.
	 */
	MediaRecordDialog mediaRecordDialog;
	/**
	 * Bound to the main looper; dialog cancelling, toasts and the success callback are posted
	 * here.
	 */
	Handler handler;
	ImageLoader volumeProvider = ImageLoader.getInstance();
	String[] amplitudeImageNames = { "amp_land_1.png", "amp_land_2.png",
			"amp_land_3.png", "amp_land_4.png", "amp_land_5.png" };
	OnMediaRecoderAmplitudeListener amplitudeListener;
	/**
	 * resetState removes this from the handler so that amplitude updates stop together with the
	 * recording.
	 */
	Runnable amplitudeTicker = new AmplitudeUpdater(MediaRecorderUtil.this);
	private Thread recordThread;
	OnMediaRecorderSuccessListener recorderSuccessListener;
	AtomicBoolean recordingFlag = new AtomicBoolean(false);
	PowerManager powerManager;

	/**
	 * 构造方法，获取用户ID并初始化主线程Handler与电源管理服务
	 */
	public MediaRecorderUtil(Context context, ConnectManager connectManager) {
		this.context = context;
		// The user id is read once here, so later messages carry the id current at construction.
		this.userId = connectManager.getSdkUserId();
		this.connectManager = connectManager;
		handler = new Handler(Looper.getMainLooper());
		powerManager = (PowerManager) this.context
				.getSystemService(Context.POWER_SERVICE);
	}

	/**
	 * Interrupts a live recording thread and hands a still-live recorder to a separate thread for
	 * release, so the caller does not block. It then clears the flag, ticker and counter, and
	 * cancels the dialog.
	 */
	final void resetState() {
		if (recordThread != null && recordThread.isAlive()) {
			recordThread.interrupt();
			recordThread = null;
		}
		if (recorder != null && !recorder.released) {
			new RecorderReleaseThread(MediaRecorderUtil.this, recorder).start();
		}
		recordingFlag.set(false);
		handler.removeCallbacks(amplitudeTicker);
		recordingSeconds = 0;
		// The dialog is a UI object, so the cancel is posted to the main thread rather than run on
		// the calling thread.
		if (mediaRecordDialog != null)
			handler.post(new RecordCancelTask(MediaRecorderUtil.this));
	}

	/**
	 * Builds an outgoing chat message marked as the user's own, already read and in sending
	 * status, whose content is the recorded file path, and passes it to the connection manager.
	 */
	final void sendVoiceMessage(MsgContentType msgContentType,
			String content, long groupId, final OnResultCallBack callBack2) {
		Message message = new Message();
		message.setUserId(userId);
		message.setReservedIdInfo(playerId);
		message.setMessageType(MessageType.CHAT);
		message.setMsgContentType(msgContentType);
		message.setGroupId(groupId);
		message.setFromUserId(userId);
		message.setOneSelf(true);
		message.setContent(content);
		message.setRead(true);
		message.setPlaying(false);
		message.setTime(System.currentTimeMillis());
		message.setStatus(MsgStatus.STATUS_GOING);
		message.setSingleRead(true);
		// The reserved field holds the duration read from the recorded AMR file.
		message.setReserved(MessageSqLiteHelper.getAmrDuration(new File(content)));
		message.setToUserId(0L);
		message.setReplay(false);
		// The send result is wrapped only when the caller gave a callback; with null it is not
		// reported.
		connectManager.sendMsg(message, MsgInfoFlag.MSG_GROUP_ID.getValue(),
				callBack2 == null ? null : new SendMessageCallBack(
						MediaRecorderUtil.this, callBack2, message));
	}

	/**
	 * Synchronized so two stops cannot interleave. The counter must be read before resetState
	 * zeroes it; the path and flags go to the finish thread as values.
	 */
	private synchronized void stopAndSend(boolean send,
			OnResultCallBack callBack) {
		int duration = recordingSeconds;
		resetState();
		String path = recordFilePath;
		new RecordFinishThread(MediaRecorderUtil.this, path, duration,
				callBack, send).start();
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setCurGroupId(long curGroupId) {
		this.curGroupId = curGroupId;
	}

	public void setMediaRecordDialog(MediaRecordDialog mediaRecordDialog) {
		this.mediaRecordDialog = mediaRecordDialog;
	}

	public void setOnMediaRecorderSuccessListener(
			OnMediaRecorderSuccessListener recorderSuccessListener) {
		this.recorderSuccessListener = recorderSuccessListener;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void startRecording() {
		recordThread = new RecordThread2(MediaRecorderUtil.this);
		recordThread.start();
	}

	public void startRecording(OnMediaRecoderAmplitudeListener callBack) {
		amplitudeListener = callBack;
		startRecording();
	}

	public void stopRecording(OnResultCallBack callBack) {
		stopAndSend(true, callBack);
	}

	/**
	 * false discards the recording: the finish thread deletes the file instead of sending it.
	 */
	public void stopRecording(boolean send) {
		stopAndSend(send, null);
	}

	/**
	 * 录音成功
	 */
	public interface OnMediaRecorderSuccessListener {

		/**
		 * @param content
		 *            语音的文件
		 * @param duration
		 *            录音时长
		 */
		void onMediaRecorderSuccess(String content, int duration);
	}
}
