/*
 * Collects speech-recognition results for SpeechUtils while recording runs. Recognized text is
 * appended to owner.resultBuffer, which SpeechSendThread later reads as the message's text. The
 * recognizer is restarted after each end of speech or final result until owner.stopped is set, so
 * recognition covers the whole recording rather than one utterance. Volume updates are stored in
 * resultCount and forwarded to the speech listener.
 */
package com.alnevio.online.utils;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class SpeechRecognizerListener implements RecognizerListener {

    final SpeechUtils owner;

    SpeechRecognizerListener(SpeechUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
        LogUtils.logDebug("recognizerListener onEndOfSpeech");
        if (!owner.stopped) {// restart listening while recording continues
            owner.recognizer.startListening(owner.recognizerListener);
        }
    }

    @Override
    public void onError(SpeechError error) {
        // Errors are only logged; listening is not restarted here.
        LogUtils.logDebug("recognizerListener onError" + error.getPlainDescription(true));
    }

    @Override
    public void onEvent(int eventType, int extra1, int extra2, Bundle bundle) {
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {

        String text = SpeechUtils.parseResult(result.getResultString());
        owner.resultBuffer.append(text);
        if (!owner.stopped && isLast) {// restart listening while recording continues
            owner.recognizer.startListening(owner.recognizerListener);
        }
        LogUtils.logDebug("recognizerListener onResult" + owner.resultBuffer + "|"
                + isLast);
    }

    @Override
    public void onVolumeChanged(int volume) {
        if (!owner.stopped) {
            // The stored volume is what RecordTimerTask reports on each tick.
            owner.resultCount = volume;
            if (owner.speechListener != null) {
                owner.speechListener.onChanged(volume, owner.elapsedSeconds);

            }
        }
    }

}
