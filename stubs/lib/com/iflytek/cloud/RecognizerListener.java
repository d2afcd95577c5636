// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): recognizer callbacks.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onError(SpeechError error);

    void onEvent(int eventType, int extra1, int extra2, Bundle bundle);

    void onResult(RecognizerResult result, boolean isLast);

    void onVolumeChanged(int volume);
}
