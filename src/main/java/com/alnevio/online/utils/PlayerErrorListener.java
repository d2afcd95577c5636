/*
 * Routes MediaPlayer errors back to the owning SingleAudioPlayUtil through its package-visible
 * fields. Error code 100 ends the current voice message and is reported as handled. Any other code
 * clears the playing state, calls errorCallback and returns false.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final SingleAudioPlayUtil owner;

    PlayerErrorListener(SingleAudioPlayUtil owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        boolean result = false;
        if (what == 100) {
            if (owner.voiceCallListener != null) {
                owner.voiceCallListener.onVoiceEnd(owner.messageId);
            }
            result = true;
        } else {
            owner.updatePlayingState(false);
            if (owner.errorCallback != null) {
                owner.errorCallback.onFailed();
            }
        }
        return result;
    }
}
