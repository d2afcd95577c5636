/*
 * Records microphone audio and feeds it to a speech recognizer while saving the same bytes to a
 * PCM file named after a new message id. startSpeech runs record on a RecordThread, and record
 * loops until the volatile stopped flag is set. stopSpeech sets that flag from another thread,
 * removes the RecordTimerTask posted one second after start, and then either starts a
 * SpeechSendThread with the id and elapsedSeconds or deletes the file. setBuiltConnectManager must
 * be called first, because record reads the user id before its try block.
 */
package com.alnevio.online.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.alnevio.correspondence.utils.Utils;
import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.interfaces.OnSpeechListener;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.config.Config;
import com.alnevio.online.extendlib.correspondence.BuiltConnectManager;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 录音转换文字工具类
 * 
 */
public class SpeechUtils {
	private Context context;
	SpeechRecognizer recognizer;
	StringBuffer resultBuffer = new StringBuffer();
	BuiltConnectManager builtConnectManager;
	OnSpeechListener speechListener;
	long messageId;
	long groupId = 0;
	boolean isGroup = false;
	String roleId;
	int elapsedSeconds = 0;
	Handler handler;
	int resultCount = 0;
	/**
	 * Volatile because stopSpeech and destroy write it from other threads while the loop in record
	 * reads it.
	 */
	volatile boolean stopped = true;
	public static final String LANGUAGE_CN = "zh_cn";
	public static final String LANGUAGE_EN = "en_us";
	String audioFilePath;
	private Runnable timeoutRunnable = new RecordTimerTask(SpeechUtils.this);

	public SpeechUtils(Context context) {
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
		initRecognizer();
	}

	private InitListener initListener = new SpeechInitListener(SpeechUtils.this);
	RecognizerListener recognizerListener = new SpeechRecognizerListener(SpeechUtils.this);

	/**
	 * Configures the recognizer once at construction; setLanguage can later replace the language
	 * taken from the session.
	 */
	private void initRecognizer() {
		SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APPID");
		recognizer = SpeechRecognizer.createRecognizer(context, initListener);
		recognizer.setParameter("params", null);
		recognizer.setParameter("appid", "YOUR_IFLYTEK_APPID");
		recognizer.setParameter("language", SessionManager.getInstance().getSpeechLanguage());
		recognizer.setParameter("accent", "mandarin");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		recognizer.setParameter("vad_bos", "4000");
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		recognizer.setParameter("vad_eos", "1000");
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		recognizer.setParameter("asr_ptt", "1");

		// 设置无匹配结果时是否返回错误
		recognizer.setParameter("asr_nomatch_error", "false");
		recognizer.setParameter("keep_alive", "1");

		// 音源设为-1：音频由外部通过writeAudio写入
		recognizer.setParameter("audio_source", "-1");

		// Must match the 8000 Hz rate record uses for AudioRecord, since the recognizer receives
		// those raw samples.
		recognizer.setParameter("sample_rate", "8000");

	}

	/**
	 * Concatenates every w string in every cw array of every ws entry. For example,
	 * {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} gives "hello". On malformed input it
	 * returns the text gathered so far, which may be empty.
	 */
	static String parseResult(String result) {
		StringBuilder ret = new StringBuilder();
		try {
			JSONTokener tokener = new JSONTokener(result);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				for (int j = 0; j < items.length(); j++) {
					ret.append(items.getJSONObject(j).getString("w"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	public void destroy() {
		stopped = true;
		recognizer.stopListening();
		recognizer.destroy();
	}

	/**
	 * Blocks the calling thread for the whole session, writing each buffer it reads both to the
	 * file and to the recognizer.
	 */
	public void record() {
		// 录音转文字线程
		messageId = Utils.createMsgID(builtConnectManager.getSdkUserId());
		// The file name reuses the new message id, which pairs the file with the message sent
		// later.
		audioFilePath = Config.audioDir + "/" + messageId + ".pcm";
		File localFile = new File(audioFilePath);

		final int audioSource = MediaRecorder.AudioSource.MIC;
		int sampleRate = 8000;
		int channel = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		int encoding = AudioFormat.ENCODING_PCM_16BIT;

		AudioRecord audioRecorder = null;
		FileOutputStream writeFileStream = null;

		boolean succeed = true;
		try {
			FileUtils.createFile(audioFilePath);

			writeFileStream = new FileOutputStream(localFile);

			int audioBufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, encoding);
			audioRecorder = new AudioRecord(audioSource, sampleRate, channel, encoding, audioBufferSize);

			byte[] buffer = new byte[audioBufferSize];
			audioRecorder.startRecording();
			resultBuffer = new StringBuffer();

			recognizer.startListening(recognizerListener);

			if (speechListener != null) {
				handler.post(new StartCallbackTask(SpeechUtils.this));
			}

			// The flag, counters and timer are reset only after capture and listening have
			// started, so a failure above leaves the previous values.
			stopped = false;
			elapsedSeconds = 0;
			resultCount = 0;
			handler.postDelayed(timeoutRunnable, 1000);

			while (!stopped) {
				// obtain buffer size data from microphone

				int audioBufferReadSize = audioRecorder.read(buffer, 0, audioBufferSize);
				// detect audio recorder state
				if (AudioRecord.ERROR_INVALID_OPERATION == audioBufferReadSize) {
					// Only this code ends the loop early; other negative codes reach write, which
					// throws on a negative length and leads to the error path.
					break;
				}
				// write audio data to PCM file and recognizer.
				writeFileStream.write(buffer, 0, audioBufferReadSize);
				recognizer.writeAudio(buffer, 0, audioBufferReadSize);

			}

			audioRecorder.stop();
		} catch (Exception e) {
			LogUtils.logDebug("SpeechUtils record error");
			if (speechListener != null) {
				handler.post(new RecordErrorTask(SpeechUtils.this));
			}
			succeed = false;
		} finally {
			if (null != audioRecorder) {
				try {
					audioRecorder.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (null != writeFileStream) {
				try {
					writeFileStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// On failure the recognition is cancelled and the partial file removed; on success the
			// file is left for stopSpeech to send or delete.
			if (!succeed) {
				recognizer.cancel();
				FileUtils.deleteFileOrDirectory(audioFilePath);
			}
		}
	}

	public void setBuiltConnectManager(BuiltConnectManager builtConnectManager) {
		this.builtConnectManager = builtConnectManager;
	}

	public void setGrpId(long gid, boolean isGroup) {
		this.groupId = gid;
		this.isGroup = isGroup;
	}

	public void setLanguage(String language) {
		recognizer.setParameter("language", language);
	}

	public void setRoleId(String rid) {
		this.roleId = rid;
	}

	public void startSpeech(OnSpeechListener listener) {
		this.speechListener = listener;
		new RecordThread(SpeechUtils.this).start();
	}

	public void stopSpeech(boolean send, OnResultCallBack callBack) {
		stopped = true;
		recognizer.stopListening();
		handler.removeCallbacks(timeoutRunnable);
		// The send thread gets the id and count as they are at this moment.
		long mId = messageId;
		long duration = elapsedSeconds;

		if (send) {
			new SpeechSendThread(SpeechUtils.this, mId, callBack, duration).start();
		} else {
			FileUtils.deleteFileOrDirectory(audioFilePath);
		}
	}
}
