/*
 * A MediaRecorder that notes whether release was called, so MediaRecorderUtil and
 * RecorderReleaseThread can skip a second release.
 */
package com.alnevio.online.utils;

import android.media.MediaRecorder;

class TrackingMediaRecorder extends MediaRecorder {
	final MediaRecorderUtil outer;
	boolean released;

	TrackingMediaRecorder(MediaRecorderUtil outer) {
		this.outer = outer;
		released = false;
	}

	@Override
	public void release() {
		released = true;
		super.release();
	}
}
