package com.jalviro.stranger.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 更新滑动条旁的评分文字
 */
class ScoreHandler extends Handler {

    final ScoreActivity activity;

    ScoreHandler(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.scoreText.setText("" + msg.getData().getInt("key"));
    }
}
