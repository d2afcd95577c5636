/*
 * Releases a MediaRecorder on its own thread so the stopping caller does not wait; errors from
 * release are logged, not thrown.
 */
package com.alnevio.online.utils;

class RecorderReleaseThread extends Thread {
	final TrackingMediaRecorder recorder;
	final MediaRecorderUtil outer;

	RecorderReleaseThread(MediaRecorderUtil outer,
			TrackingMediaRecorder recorder) {
		this.outer = outer;
		this.recorder = recorder;
	}

	@Override
	public void run() {
		// The flag is checked again because the recorder may have been released after this thread
		// was started.
		if (!recorder.released) {
			try {
				recorder.release();
			} catch (Exception e) {
				LogUtils.logException(e);
			}
		}
	}
}
