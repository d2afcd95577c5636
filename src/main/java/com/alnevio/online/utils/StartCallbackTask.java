/*
 * Calls owner.speechListener.onStart with owner.messageId; the listener is not null-checked here.
 */
package com.alnevio.online.utils;

class StartCallbackTask implements Runnable {

    final SpeechUtils owner;

    StartCallbackTask(SpeechUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.speechListener.onStart(owner.messageId);
    }

}
