/*
 * Ticks once a second through owner.handler. Each run adds 1000 to elapsedSeconds, reports it with
 * the latest resultCount, and reposts itself until owner.stopped is set.
 */
package com.alnevio.online.utils;

class RecordTimerTask implements Runnable {

    final SpeechUtils owner;

    RecordTimerTask(SpeechUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.stopped)
            return;
        owner.elapsedSeconds += 1000;
        if (owner.speechListener != null) {
            owner.speechListener.onChanged(owner.resultCount, owner.elapsedSeconds);
        }
        owner.handler.postDelayed(this, 1000L);
    }

}
