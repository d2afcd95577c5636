/*
 * Handles the result of a request for the next page of MessageNoticeActivity's history. On success
 * it appends the returned messages to historyList, moves startIndex to endIndex, refreshes the
 * adapter and stops any refresh or load-more in progress. hasMore, fixed at construction, decides
 * whether paging stays enabled. On failure it shows the server's text or a default message.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.MessageListResult;
import com.jalviro.utils.StringUtils;

class LoadMoreCallback implements PushCallback {

    final boolean hasMore;
    final MessageNoticeActivity activity;

    LoadMoreCallback(MessageNoticeActivity activity, boolean load) {
        this.activity = activity;
        this.hasMore = load;
    }

    public MessageListResult newListResult() {
        return new MessageListResult();
    }

    @Override
    public void onStatus(int status, String desc) {
        if (StringUtils.isEmpty(desc)) {
            activity.showToast(activity.getString(R.string.load_more_failed));
        } else {
            activity.showToast(desc);
        }
        if (activity.listView.isRefreshing()) {
            activity.listView.stopRefresh();
        }
        if (activity.listView.isLoadingMore()) {
            activity.listView.stopLoadMore();
        }
        // After a failure, pull-to-load stays on but auto-load at the bottom is turned off, so the
        // next attempt comes from a pull.
        activity.listView.setPullLoadEnable(true);
        activity.listView.setAutoLoadOnBottom(false);
    }

    @Override
    public void onSend(BaseResult result, String message, boolean pushed) {
        onSend((MessageListResult) result, message, pushed);
    }

    public void onSend(MessageListResult msg, String message, boolean pushed) {
        // The adapter is notified rather than replaced because the new messages are added to the
        // list it already holds.
        activity.startIndex = activity.endIndex;
        activity.historyList.addAll(msg.getList());
        activity.adapter.notifyDataSetChanged();
        if (activity.listView.isRefreshing()) {
            activity.listView.stopRefresh();
        }
        if (activity.listView.isLoadingMore()) {
            activity.listView.stopLoadMore();
        }
        // With hasMore false, both pull-to-load and auto-load are switched off, so no further page
        // is requested from the list view.
        if (hasMore) {
            activity.listView.setAutoLoadOnBottom(true);
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.listView.setAutoLoadOnBottom(false);
            activity.listView.setPullLoadEnable(false);
        }
    }

    @Override
    public BaseResult getMessage() {
        return newListResult();
    }
}
