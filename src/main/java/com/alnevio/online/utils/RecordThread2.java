/*
 * A background thread that starts a voice recording for MediaRecorderUtil. It resets the shared
 * state and shows the dialog through the handler. It then sets up an AMR-NB microphone recorder
 * writing to a new file under the user's directory and starts it. After that it sets the recording
 * flag, schedules the amplitude ticker and takes a screen-dim wake lock. A failed start is retried
 * once by running the whole sequence again. Other failures are reported through
 * StartRecordFailedTask and the listener, and the state is reset.
 */
package com.alnevio.online.utils;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.alnevio.online.config.Config;

import java.io.File;
import java.util.UUID;

class RecordThread2 extends Thread {
    final MediaRecorderUtil recorder;
    boolean canRetry = true;

    RecordThread2(MediaRecorderUtil recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        // After a double click, the thread waits 150 ms before starting. An interrupt during that
        // wait aborts the start and is reported as a failure.
        if (TimeUtils.isDoubleClick()) {
            try {
                Thread.sleep(150L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (this.recorder.amplitudeListener != null) {
                    this.recorder.amplitudeListener.onFailed(e.toString());
                }
                return;
            }
        }

        this.recorder.recordingSeconds = 0;
        this.recorder.resetState();
        if (this.recorder.mediaRecordDialog != null) {
            this.recorder.handler.post(new ShowDialogRunnable(this));
        }

        TrackingMediaRecorder mediaRecorder = null;
        try {
            mediaRecorder = new TrackingMediaRecorder(this.recorder);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            }
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The two longs are added numerically before ".amr_" is appended, so the name is their
            // sum. For example, 1000 plus -5 gives "995.amr_".
            this.recorder.recordFilePath = Config.rootDir + File.separator + this.recorder.userId + File.separator + FileUtils.toSafeFileName(System.currentTimeMillis() + UUID.randomUUID().getLeastSignificantBits() + ".amr_");
            FileUtils.createFile(this.recorder.recordFilePath);
            mediaRecorder.setOutputFile(this.recorder.recordFilePath);
            mediaRecorder.prepare();

            try {
                mediaRecorder.start();
            } catch (Exception startError) {
                startError.printStackTrace();
                if (!this.canRetry) {
                    throw startError;
                }

                // Retry the whole setup once
                Log.e("SocialSdk-Online", "start failed " + startError.toString() + " restart()");
                // canRetry is cleared before the rerun, so a second start failure is rethrown to
                // the outer catch instead of recursing again.
                this.recorder.recorder = mediaRecorder;
                this.canRetry = false;
                this.run();
                return;
            }

            // The flag must be set before the ticker runs, because AmplitudeUpdater does nothing
            // while it is false.
            this.recorder.recordingFlag.set(true);
            this.recorder.handler.postDelayed(this.recorder.amplitudeTicker, 100L);
            this.recorder.wakeLock = this.recorder.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "power_tag");
            if (!this.recorder.wakeLock.isHeld()) {
                this.recorder.wakeLock.acquire();
            }
            this.recorder.recorder = mediaRecorder;
        } catch (Exception e) {
            e.printStackTrace();
            // The recorder is stored even on failure. It is null if its construction threw.
            this.recorder.recorder = mediaRecorder;
            Log.e("SocialSdk-Online", "prepare() failed " + e.toString());
            this.recorder.handler.post(new StartRecordFailedTask(this));
            if (this.recorder.amplitudeListener != null) {
                this.recorder.amplitudeListener.onFailed(e.toString());
            }
            this.recorder.resetState();
        }
    }
}
