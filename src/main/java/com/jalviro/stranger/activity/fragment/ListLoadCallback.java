/*
 * Network callback that fills MeFragment's note list. A successful result either replaces the
 * notes or appends a page to them, then updates the pull-to-refresh and load-more controls and the
 * load view. A failure ends any refresh or load-more and reports the message. Both paths clear the
 * fragment's pending-refresh flag and dismiss the host's progress indicator.
 */
package com.jalviro.stranger.activity.fragment;

import android.view.View;

import com.jalviro.stranger.R;
import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.ListResult;
import com.jalviro.stranger.model.Note;
import com.jalviro.utils.StringUtils;

import java.util.List;

class ListLoadCallback implements PushCallback {
	final boolean loadMore;
	final MeFragment owner;

	ListLoadCallback(MeFragment f, boolean s) {
		owner = f;
		loadMore = s;
	}

	@Override
	public void onSend(BaseResult result, String message,
			boolean isMemoryCallback) {
		applyList((ListResult) result, message, isMemoryCallback);
	}

	@Override
	public BaseResult getMessage() {
		// Supplies a fresh ListResult keyed "list" for Note items.
		return newListResult();
	}

	public void applyList(ListResult listResult, String message, boolean loadFromCache) {
		// A first load or refresh reattaches the adapter before the notes are replaced.
		if (!this.loadMore) {
			owner.listView.setAdapter(owner.adapter);
		}
		owner.pendingRefresh = false;
		owner.host.dismissProgress();
		// Cached results end the refresh with a second argument of false, and network results with
		// true.
		owner.listView.finishRefresh(true, !loadFromCache);
		owner.listView.stopLoadMore();
		List<Note> list = listResult.getList();
		if (this.loadMore) {
			owner.notes.addAll(list);
		} else {
			if (!loadFromCache) {
				// Only a network reload clears the stored Me note count, so a cached result leaves
				// it untouched.
				AppState.getInstance().clearMeNoteCount();
			}
			owner.notes.clear();
			owner.notes.addAll(list);
		}
		// A full page may have more behind it. With pageSize 20, a 20-item page enables load-more,
		// while a 7-item page disables it.
		if (!list.isEmpty() && list.size() >= owner.pageSize) {
			owner.listView.setAutoLoadOnBottom(true);
			owner.listView.setPullLoadEnable(true);
		} else {
			owner.listView.setPullLoadEnable(false);
		}
		if (owner.notes.isEmpty()) {
			if ((!this.loadMore) && (owner.loadView.getVisibility() == View.VISIBLE)) {
				owner.loadView.setState(3);
			}
			owner.listView.setAutoLoadOnBottom(false);
			owner.listView.setPullLoadEnable(false);

		} else {
			if (owner.loadView.getVisibility() == View.VISIBLE) {
				owner.loadView.setState(2);
			}
		}
		if (list.isEmpty()) {
			// The no-more-data toast appears only for a load-more that returns nothing after more
			// than 20 notes are already shown.
			if (owner.notes.size() > 20 && this.loadMore) {
				owner.host.showToast(owner.getString(R.string.not_has_data));
			}
			owner.listView.setAutoLoadOnBottom(false);
			owner.listView.setPullLoadEnable(false);
		}
		owner.adapter.notifyDataSetChanged();
	}

	public ListResult newListResult() {
		return new ListResult("list", Note.class);
	}

	@Override
	public void onStatus(int status, String message) {
		owner.pendingRefresh = false;
		owner.host.dismissProgress();
		// Each control is reset only if it is in that mode, and only a failed load-more shows a
		// toast, preferring the server message over the generic one.
		if (owner.listView.isRefreshing()) {
			owner.listView.finishRefresh(true, false);
		}
		if (owner.listView.isLoadingMore()) {
			owner.listView.setAutoLoadOnBottom(false);
			owner.listView.stopLoadMore();
			if (!StringUtils.isEmpty((CharSequence) message)) {
				owner.host.showToast(message);
			} else {
				owner.host.showToastRes(R.string.load_failed);
			}
		}
		if (owner.loadView.getVisibility() == View.VISIBLE) {
			owner.loadView.setState(1);
		}
	}
}
