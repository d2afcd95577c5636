/*
 * Handles the result of a full reload of MessageNoticeActivity's notice list. On success it resets
 * the paging indexes and clears AppState's new-note count. It then replaces historyList, the
 * adapter and messageIds with the returned data, and sets list visibility, the loadView state and
 * the paging flags from whether the list and the ids are empty. On failure it moves loadView to
 * state 1, hides the list and stops any refresh or load-more. The refreshing and hasMore flags are
 * fixed when the request is made.
 */
package com.jalviro.stranger.activity;

import android.view.View;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.MessageListResult;
import com.jalviro.stranger.widget.notice.NoticeAdapter;

class RefreshCallback implements PushCallback {

    final boolean refreshing;
    final boolean hasMore;
    final MessageNoticeActivity activity;

    RefreshCallback(MessageNoticeActivity activity, boolean refresh, boolean hasMore){
        this.activity = activity;
        this.refreshing = refresh;
        this.hasMore = hasMore;
    }

    public MessageListResult newListResult() {
        return new MessageListResult();
    }

    @Override
    public void onStatus(int status, String desc) {
        activity.loadView.setState(1);
        activity.listView.setVisibility(View.GONE);
        if (activity.listView.isRefreshing()) {
            activity.listView.stopRefresh();
        }
        if (activity.listView.isLoadingMore()) {
            activity.listView.stopLoadMore();
        }
        activity.listView.setPullLoadEnable(true);
    }

    @Override
    public void onSend(BaseResult result, String message, boolean pushed) {
        onSend((MessageListResult) result, message, pushed);
    }

    public void onSend(MessageListResult msg, String message, boolean pushed) {
        // Paging restarts from zero; LoadMoreCallback later copies endIndex into startIndex.
        activity.startIndex = 0;
        activity.endIndex = 0;
        activity.shouldRefresh = true;
        AppState.getInstance().clearNewNoteCount();
        activity.historyList = msg.getList();
        // A new adapter is bound instead of notifying the old one, because historyList now refers
        // to the returned list object.
        activity.adapter = new NoticeAdapter(activity.getActivity(), activity.historyList);
        activity.listView.setAdapter(activity.adapter);
        activity.messageIds = msg.getMsgIds();
        if (activity.listView.isRefreshing()) {
            AppState.getInstance().setNewNoteCount(0);
            activity.listView.stopRefresh();
        }
        if (activity.listView.isLoadingMore()) {
            activity.listView.stopLoadMore();
        }

        // Pull-to-load is allowed only when both lists are non-empty; for example, ten entries
        // with no ids disables it.
        if (activity.historyList.isEmpty() || activity.messageIds.isEmpty()) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
            activity.listView.setAutoLoadOnBottom(false);
        }
        // When both lists are empty, a refresh with refreshing set keeps the empty list visible,
        // while any other load hides it and moves loadView to state 3.
        if (activity.historyList.isEmpty() && activity.messageIds.isEmpty()) {
            if (refreshing) {
                activity.listView.setVisibility(View.VISIBLE);
            } else {
                activity.listView.setVisibility(View.GONE);
                activity.loadView.setState(3);
            }
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.loadView.setState(2);
        }
        // Auto-load at the bottom is switched on when hasMore is false and ids remain, overriding
        // the setAutoLoadOnBottom(false) above in that case.
        if (!hasMore && !activity.messageIds.isEmpty()) {
            activity.listView.setAutoLoadOnBottom(true);
        }
    }

    @Override
    public BaseResult getMessage() {
        return newListResult();
    }
}
