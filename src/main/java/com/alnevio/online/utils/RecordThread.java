/*
 * Runs owner.record() on a separate thread so the caller does not block while recording.
 */
package com.alnevio.online.utils;

class RecordThread extends Thread {
    final SpeechUtils owner;

    RecordThread(SpeechUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.record();
    }

}
