/*
 * Reports a recording failure to owner.speechListener, which must be non-null because it is not
 * checked.
 */
package com.alnevio.online.utils;

class RecordErrorTask implements Runnable {
    final SpeechUtils owner;

    RecordErrorTask(SpeechUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.speechListener.onFailed("SpeechUtils record error");
    }

}
