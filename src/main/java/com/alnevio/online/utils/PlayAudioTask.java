/*
 * Plays the audio file named by a message's content on the thread that runs the task, and blocks
 * until playback finishes. A fair semaphore with no permits parks the thread after start, and
 * PlayCompletionListener or PlayErrorListener releases it from the player's callbacks. The owner's
 * shared playingCount tracks how many tasks are active, so the last task to end can announce that
 * all voices have ended.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;

import com.alnevio.online.domain.Message;

import java.util.concurrent.Semaphore;

class PlayAudioTask implements Runnable {

    final MultipleAudioPlayUtil owner;
    Semaphore finishSignal;
    private Message message;
    private MediaPlayer player;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;

    public PlayAudioTask(MultipleAudioPlayUtil owner, Message message) {
        this.owner = owner;
        finishSignal = new Semaphore(0, true);
        completionListener = new PlayCompletionListener(this);
        errorListener = new PlayErrorListener(this);
        this.message = message;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    @Override
    public void run() {
        long msgId = message.getMsgId();
        long groupId = message.getGroupId();
        String path = message.getContent();
        try {
            owner.playingCount.incrementAndGet();

            player = new MediaPlayer();
            player.setVolume(owner.volume, owner.volume);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setDataSource(path);
            // prepare() is synchronous, so the duration passed to onVoiceStart is already known
            // once start() has been called.
            player.prepare();
            player.start();
            if (null != owner.voiceCallBackListener) {
                owner.voiceCallBackListener.onVoiceStart(groupId, msgId, message.getReservedIdInfo(),
                        player.getDuration());
            }
            // wait until playback completes or the player reports an error
            finishSignal.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when setup or playback threw, so each counted task reports its end and
            // decrements playingCount.
            if (null != owner.voiceCallBackListener) {
                owner.voiceCallBackListener.onVoiceEnd(groupId, msgId);
            }
            if (owner.playingCount.decrementAndGet() == 0 && null != owner.voiceCallBackListener) {
                owner.voiceCallBackListener.onAllVoiceEnd();
            }
            if (null != player) {
                player.stop();
                player.release();
                player = null;
            }
            finishSignal.release();
            // After the player is stopped and released, the file is deleted when onCompletionDel
            // is set, whether playback succeeded or failed.
            if (owner.onCompletionDel) {
                FileUtils.deleteFileOrDirectory(path);
            }
        }
    }

}
