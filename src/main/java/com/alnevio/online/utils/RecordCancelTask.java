/*
 * Cancels the recorder's dialog on the main thread; resetState posts this only after seeing a
 * non-null dialog.
 */
package com.alnevio.online.utils;

class RecordCancelTask implements Runnable {
	final MediaRecorderUtil util;

	RecordCancelTask(MediaRecorderUtil audioUtil) {
		util = audioUtil;
	}

	@Override
	public void run() {
		util.mediaRecordDialog.cancel();
	}
}
