package com.jalviro.stranger.connection;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.UnreadCountResult;

/**
 * 获取新消息数量回调.<br>  
 */
class NewMessageCountCallback implements PushCallback {
    final SessionListener session;

    NewMessageCountCallback(SessionListener session) {
        this.session = session;
    }

    public UnreadCountResult createNoteCount() {
        return new UnreadCountResult();
    }

    @Override
    public void onStatus(int count, String description) {
    }

    @Override
    public void onSend(BaseResult o, String urlStr, boolean isLocal) {
        UnreadCountResult result = (UnreadCountResult) o;
        handleNewCount(result, urlStr, isLocal);
    }

    public void handleNewCount(UnreadCountResult result, String url, boolean isLocal) {
        AppState.getInstance().setNewNoteCount(result.getNum());
    }

    @Override
    public BaseResult getMessage() {
        return createNoteCount();
    }
}
