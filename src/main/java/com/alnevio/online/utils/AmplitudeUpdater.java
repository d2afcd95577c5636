/*
 * Runs as a repeating task while a recording is active, and stops its loop as soon as the recorder
 * is null or the recording flag is cleared. Every 100 ms it reads the peak amplitude and turns it
 * into a level from 1 to 6. It then shows the matching level image and the elapsed-time text in
 * the dialog, notifies the amplitude listener and reschedules itself on the recorder's handler.
 */
package com.alnevio.online.utils;

class AmplitudeUpdater implements Runnable {
    final MediaRecorderUtil recorder;

    AmplitudeUpdater(MediaRecorderUtil recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        if (this.recorder.recorder != null && this.recorder.recordingFlag.get()) {
            int amplitude = this.recorder.recorder.getMaxAmplitude();
            // Map the amplitude onto a level from 1 to 6
            int level = amplitude * 6 / 32768;
            if (level <= 0) {
                level = 1;
            } else if (level > 6) {
                level = 6;
            }

            // Example: an amplitude of 20000 gives 20000 * 6 / 32768 = 3, so index 2 picks the
            // third image name. Both clamps keep the index inside the array even when it holds
            // fewer than six names.
            int index = level - 1;
            if (index < 0) {
                index = 0;
            }

            if (index > this.recorder.amplitudeImageNames.length - 1) {
                index = this.recorder.amplitudeImageNames.length - 1;
            }

            // Each 100 ms tick adds 100, so this counter grows in milliseconds. The 60000 limit
            // below therefore ends the recording after one minute, matching the "/01:00" suffix.
            this.recorder.recordingSeconds += 100;
            if (this.recorder.mediaRecordDialog != null) {
                this.recorder.mediaRecordDialog.getMediaRecordAmp().setBackgroundDrawable(this.recorder.volumeProvider.loadDrawable(this.recorder.context, this.recorder.amplitudeImageNames[index]));
                this.recorder.mediaRecordDialog.getMediaRecordDurationText().setText(StringUtils.formatDuration(this.recorder.recordingSeconds) + "/01:00");
            }

            if (this.recorder.recordingSeconds >= 60000) {
                this.recorder.stopRecording(true);
            }

            if (this.recorder.amplitudeListener != null) {
                this.recorder.amplitudeListener.onAmplitude(level, 6, this.recorder.recordingSeconds);
            }

            this.recorder.handler.postDelayed(this, 100L);
        }

    }
}
