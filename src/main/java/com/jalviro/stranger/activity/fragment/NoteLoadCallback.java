/*
 * Network callback for NoteFragment's friend-note requests. It is built with flags telling a first
 * load, refresh or load-more apart. On success it replaces or appends notes, toggles list and load
 * view visibility, and enables paging only after a full page of 20. On failure it stops the active
 * gesture and shows the load view or a toast.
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

class NoteLoadCallback implements PushCallback {
	final NoteFragment owner;
	final boolean loadMore;
	final boolean isRefresh;

	NoteLoadCallback(NoteFragment f, boolean loadMore, boolean refresh) {
		owner = f;
		this.loadMore = loadMore;
		this.isRefresh = refresh;
	}

	@Override
	public void onStatus(int status, String memessage) {
		// Failure always turns auto-load off but leaves pull-to-load enabled, so the user can
		// retry by pulling.
		owner.listView.setAutoLoadOnBottom(false);
		owner.listView.setPullLoadEnable(true);
		if (!loadMore) { 
			if (owner.listView.isRefreshing()) {
				owner.listView.stopRefresh();
			}
			// A failed first load or refresh hides the list only when there is nothing to show,
			// keeping existing notes visible otherwise.
			if (owner.notes.isEmpty()) {
				owner.listView.setVisibility(View.GONE);
				owner.loadView.setState(1);
			}
		} else {
			if (owner.listView.isLoadingMore()) {
				owner.listView.stopLoadMore();
			}
			
			owner.listView.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty((CharSequence) memessage)) {
				owner.host.showToast(memessage);
			} else {
				owner.host.showToastRes(R.string.load_failed);
			}
		}
	}

	@Override
	public void onSend(BaseResult result, String message, boolean loadFromCache) {
		applyList((ListResult) result, message, loadFromCache);
	}

	public void applyList(ListResult listResult, String message,
			boolean loadFromCache) {
		// Empty result: a first load or refresh hides the list and sets the load view to state 3.
		// An empty load-more toasts only when more than 20 notes are already shown.
		if (listResult.getList().isEmpty()) {
			owner.listView.setAutoLoadOnBottom(false);
			if (owner.listView.isLoadingMore()) {
				owner.listView.stopLoadMore();
				owner.listView.setPullLoadEnable(false);
			}
			if (owner.listView.isRefreshing()) {
				owner.listView.stopRefresh();
			}
			if (!loadMore) {
				owner.loadView.setState(3);
				owner.listView.setVisibility(View.GONE);
			} else if (owner.notes.size() > 20) {
				owner.host.showToast(owner.getActivity().getResources()
						.getString(R.string.not_has_data));
			}
		} else {
			owner.listView.setVisibility(View.VISIBLE);
			// A refresh replaces the notes. A first load appends without clearing, relying on
			// notes being empty at that point. Both clear the friend note count only for network
			// results.
			if (this.isRefresh) {
				owner.notes.clear();
				owner.notes.addAll(listResult.getList());
				if (!loadFromCache) {
					AppState.getInstance().clearFriendNoteCount();
				}
			} else if (this.loadMore) {
				owner.notes.addAll(listResult.getList());
			} else {
				owner.notes.addAll(listResult.getList());
				if (!loadFromCache) {
					AppState.getInstance().clearFriendNoteCount();
				}
			}
			owner.adapter.notifyDataSetChanged();
			if (owner.listView.isLoadingMore()) {
				owner.listView.stopLoadMore();
			}
			if (owner.listView.isRefreshing()) {
				// A cached result ends the refresh via finishRefresh, and a network result via
				// stopRefresh.
				if (loadFromCache) {
					owner.listView.finishRefresh(true, false);
				} else {
					owner.listView.stopRefresh();
				}
			}
			// Example: a page of 20 enables paging and sets state 2, while a page of 12 disables
			// paging and sets state 3 only if notes is empty.
			if (!listResult.getList().isEmpty() && listResult.getList().size() >= 20) {
				owner.listView.setPullLoadEnable(true);
				owner.listView.setAutoLoadOnBottom(true);
				owner.loadView.setState(2);
			} else {
				owner.listView.setPullLoadEnable(false);
				owner.listView.setAutoLoadOnBottom(false);
				if (owner.notes.isEmpty()) {
					owner.loadView.setState(3);
				}
			}
		}
	}

	public ListResult newListResult() {
		return new ListResult("list", Note.class);
	}

	@Override
	public BaseResult getMessage() {
		return newListResult();
	}
}
