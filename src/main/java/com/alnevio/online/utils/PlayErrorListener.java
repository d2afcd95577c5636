/*
 * Unblocks a PlayAudioTask after a media-server-died error. For any other error it returns false,
 * and MediaPlayer then calls the completion listener, which releases the task instead.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {

    final PlayAudioTask task;

    PlayErrorListener(PlayAudioTask task) {
        this.task = task;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            task.finishSignal.release();
            return true;
        }
        return false;
    }

}
