package com.jalviro.stranger.activity;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.OneQuestion;

/**
 * 加载问题集的回调
 */
class QuestionsCallback implements PushCallback {

    final QuestionsActivity activity;

    QuestionsCallback(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int code, String message) {
        activity.setLoadState(1);
    }

    @Override
    public void onSend(BaseResult result, String message, boolean fromCache) {
        activity.question = (OneQuestion) result;
        activity.showQuestion();
    }

    @Override
    public BaseResult getMessage() {
        return new OneQuestion();
    }
}
