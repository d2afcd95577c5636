/*
 * Shows the too-short toast on the main thread when RecordFinishThread has no callback to report
 * to; 0 equals Toast.LENGTH_SHORT.
 */
package com.alnevio.online.utils;

import android.widget.Toast;

class ShortRecordToastTask implements Runnable {
	final RecordFinishThread finishThread;

	ShortRecordToastTask(RecordFinishThread thread1) {
		finishThread = thread1;
	}

	@Override
	public void run() {
		Toast.makeText(finishThread.util.context,
				"录音时间太短", 0).show();
	}
}
