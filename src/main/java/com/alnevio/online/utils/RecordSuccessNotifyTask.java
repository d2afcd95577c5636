/*
 * Runs on the main thread, where RecordFinishThread posts it, and gives the success listener the
 * kept file's path and duration.
 */
package com.alnevio.online.utils;

class RecordSuccessNotifyTask implements Runnable {
	final RecordFinishThread finishThread;

	RecordSuccessNotifyTask(RecordFinishThread thread1) {
		finishThread = thread1;
	}

	@Override
	public void run() {
		// 录音计数在停止时已被重置，故使用停止前保存的时长
		finishThread.util.recorderSuccessListener.onMediaRecorderSuccess(
				finishThread.path, finishThread.recordDuration);
	}
}
