/*
 * Shows the start-failure toast on the main thread and cancels the recording dialog if one is set,
 * reading both through the thread's recorder field.
 */
package com.alnevio.online.utils;

import android.widget.Toast;

class StartRecordFailedTask implements Runnable {
	final RecordThread2 recordThread;

	StartRecordFailedTask(RecordThread2 thread2) {
		recordThread = thread2;
	}

	@Override
	public void run() {
		Toast.makeText(recordThread.recorder.context,
				StringResources.getString("start_record_failed"),
				Toast.LENGTH_SHORT).show();
		if (recordThread.recorder.mediaRecordDialog != null) {
			recordThread.recorder.mediaRecordDialog.cancel();
		}
	}
}
