// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a recognizer session that takes audio and recognizes no text.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    private volatile boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        listening = true;
        listener.onBeginOfSpeech();
        return 0;
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return listening ? 0 : -1;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    public void cancel() {
        listening = false;
    }

    public boolean destroy() {
        listening = false;
        return true;
    }
}
