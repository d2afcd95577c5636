/*
 * Wakes the PlayAudioTask blocked on its semaphore when its MediaPlayer reaches the end of
 * playback.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayAudioTask task;

    PlayCompletionListener(PlayAudioTask task) {
        this.task = task;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        task.finishSignal.release();
    }

}
