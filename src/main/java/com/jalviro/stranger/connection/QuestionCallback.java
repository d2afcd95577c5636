package com.jalviro.stranger.connection;

import android.content.Intent;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.ListResult2;
import com.jalviro.stranger.model.OneQuestion;

/**
 * 创建question回调.<BR>
 */
class QuestionCallback implements PushCallback {
    final SessionListener session;

    QuestionCallback(SessionListener session) {
        this.session = session;
    }

    public OneQuestion createRecord() {
        return new OneQuestion();
    }

    @Override
    public void onStatus(int count, String description) {
    }

    @Override
    public void onSend(BaseResult o, String urlStr, boolean isLocal) {
        OneQuestion result = (OneQuestion) o;
        handleQuestion(result, urlStr, isLocal);
    }

    public void handleQuestion(OneQuestion item, String url, boolean isLocal) {
        boolean isInit;
        if (!this.session.hasQuestion(item.getQuestionSetId())) {
            ListResult2 listResult = AppState.getInstance().getFloatInfo();
            if (listResult != null) {
                isInit = false;
            } else {
                isInit = true;
                listResult = new ListResult2();
            }
            listResult.getList().add(item);
            if (isInit) {
                AppState.getInstance().setFloatInfo(listResult);
            } else if (this.session.context != null && !listResult.getList().isEmpty()) {
                this.session.context.sendBroadcast(new Intent("com.jalviro.stranger.ACTION_CREATE_FLOAT"));
            }
        }
    }

    @Override
    public BaseResult getMessage() {
        return createRecord();
    }
}
