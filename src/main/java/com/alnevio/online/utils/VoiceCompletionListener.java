/*
 * When a SingleAudioPlayUtil playback ends, reports the end for its messageId, calls
 * deleteFile(false), then tells playbackHelper it is done. The listener and the helper are each
 * skipped when null.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final SingleAudioPlayUtil player;

    VoiceCompletionListener(SingleAudioPlayUtil owner) {
        player = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (player.voiceCallListener != null) {
            player.voiceCallListener.onVoiceEnd(player.messageId);
        }
        player.deleteFile(false);
        if (player.playbackHelper != null) {
            player.playbackHelper.onDone();
        }
    }

}
