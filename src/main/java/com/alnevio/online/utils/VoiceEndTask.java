/*
 * Delivers the end-of-recording callback on the handler's thread with the message id, the duration
 * and the recognized text; SpeechSendThread posts it only when a speech listener exists.
 */
package com.alnevio.online.utils;

class VoiceEndTask implements Runnable {

    final SpeechSendThread thread;
    final long duration;

    final String text;

    VoiceEndTask(SpeechSendThread thread, long duration,
                        String text) {
        this.thread = thread;
        this.duration = duration;
        this.text = text;
    }

    @Override
    public void run() {
        thread.owner.speechListener.onEnd(thread.msgId, duration, text);
    }

}
