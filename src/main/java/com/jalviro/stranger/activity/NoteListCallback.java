package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.ListResult;
import com.jalviro.stranger.model.Reply;

import java.util.ArrayList;

/**
 * 加载更多回复的回调
 */
class NoteListCallback implements PushCallback {

    final NoteInfoActivity activity;

    NoteListCallback(NoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int code, String message) {
        activity.listView.setAutoLoadOnBottom(false);
        activity.listView.stopLoadMore();
        activity.showToast(R.string.load_more_failed);
    }

    @Override
    public void onSend(BaseResult result, String message, boolean fromCache) {
        ArrayList list = new ArrayList(((ListResult) result).getList());
        activity.adapter.addReplies(list, activity.note, false);
        activity.listView.stopLoadMore();
        if (list.size() < 20) {
            activity.listView.setPullLoadEnable(false);
        }
    }

    @Override
    public BaseResult getMessage() {
        return new ListResult("list", Reply.class);
    }
}
