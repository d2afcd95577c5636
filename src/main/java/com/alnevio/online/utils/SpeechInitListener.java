/*
 * Logs the recognizer's init result; a non-zero code is only logged again as a failure, with no
 * retry or callback.
 */
package com.alnevio.online.utils;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
    final SpeechUtils owner;

    SpeechInitListener(SpeechUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(int code) {
        LogUtils.logDebug("SpeechRecognizer init() code = " + code);
        if (code != 0) {
            LogUtils.logDebug("初始化失败,错误码：" + code);
        }
    }

}
