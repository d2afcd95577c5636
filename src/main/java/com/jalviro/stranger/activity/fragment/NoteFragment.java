/*
 * Lazy pager fragment that shows the user's friends' notes in a pull-to-refresh list with a load
 * view for empty and failed states. Its first visible display triggers markLoaded, which requests
 * the first page of 20 through an authed request. NoteLoadCallback then fills notes and refreshes
 * the adapter. Later pages are requested with the last note's id as a cursor. Results returned
 * from a detail screen patch one note's counts in place.
 */
package com.jalviro.stranger.activity.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalviro.httplibrary.RequestExtras;
import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.widget.CustomListView;
import com.jalviro.stranger.widget.GuideDialog;
import com.jalviro.stranger.widget.LoadView;
import com.jalviro.stranger.widget.notice.NoticeHost;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends LazyLoadFragment implements
		View.OnClickListener, CustomListView.OnRefreshEventListener {
	LoadView loadView;
	NoticeHost adapter;
	/**
	 * Owned here but filled by NoteLoadCallback; the adapter reads this same list, so it must be
	 * mutated in place, not replaced.
	 */
	List<Note> notes = new ArrayList();
	CustomListView listView;

	/**
	 * Updates only the first note whose id matches; a noteId of 0 or an empty list does nothing.
	 * num1 is stored as the praise count and num2 as the reply count.
	 */
	private void updateNote(long noteId, int num1, int num2, boolean b) {
		if (noteId != 0 && notes.size() != 0) {
			for (Note note : notes) {
				if (note.getNoteId() == noteId) {
					note.setReplyCnt(num2);
					note.setPraiseCnt(num1);
					note.setPraiseAble(b);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}

	/**
	 * noteId acts as a paging cursor, 0 for the first page and the last shown id for more. The
	 * load view state is changed only for a plain first load, not for a refresh or load-more.
	 */
	private void loadNotes(long noteId, int count, boolean isRefresh,
			boolean loadMore) {
		if (!loadMore && !isRefresh) {
			loadView.setState(0);
		}
		RequestParams params = new RequestParams();
		params.put("noteId", noteId);
		params.put("count", count);
		NoteLoadCallback callback = new NoteLoadCallback(this, loadMore,
				isRefresh);
		ConnectionUtils
				.sendAuthedRequest(
						getActivity(),
						"http://notes.example/secret/unote/get_myfri_note",
						params,
						Flags.of(true),
						callback,
						loadMore ? null : RequestExtras
								.create(false));
	}

	@Override
	protected void markLoaded() {
		super.markLoaded();
		// The first display fetches the first 20 notes.
		loadNotes(0, 20, false, false);
	}

	@Override
	protected void setVisibleToUser(boolean visible) {
		super.setVisibleToUser(visible);
		if (visible) {
			// The event is logged on every visible switch, and the guide dialog keeps appearing
			// until its listener clears the flag.
			StatisticsUtils.onEvent(getActivity(), "Click_news");

			if (AppState.getInstance().isShowNoteGuide()) {
				GuideDialog guideDialog = new GuideDialog(getActivity());
				guideDialog.show(R.drawable.novice_guide_note,
						new NoteGuideDismissListener(this));
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 102 with result data carries updated counts for one note, and the result
		// code is not checked.
		if (requestCode == 102 && data != null) {
			long noteId = data.getExtras().getLong("noteId");
			int pNum = data.getExtras().getInt("pNum");
			int rNum = data.getExtras().getInt("rNum");
			boolean isPraiseAble = data.getExtras().getBoolean("isPraiseAble");
			updateNote(noteId, pNum, rNum, isPraiseAble);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_load_view_onclick:
			// The load view's retry click repeats the initial first-page load.
			loadNotes(0, 20, false, false);
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_note, (ViewGroup) null);
		if (view != null) {
			// On API 19 and above, the header grows by the status bar height so its content sits
			// below the status bar.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				View headerView = findViewIn(view, R.id.view_ops);
				ViewGroup.LayoutParams headerLayout = headerView
						.getLayoutParams();
				headerLayout.height = (headerLayout.height + this.host.getStatusBarHeight());
				headerView.setLayoutParams(headerLayout);
			}
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadView = (LoadView) findViewOf(R.id.layout_load_view);
		loadView.setNormalImage(R.drawable.no_data_normal);
		loadView.setNormalText(R.string.no_note_normal);
		listView = (CustomListView) findViewOf(R.id.listview_note);
		listView.setOnRefreshEventListener(this);
		loadView.setOnRestartClickListener(this);
		loadView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		listView.setAutoLoadOnBottom(false);
		listView.setPullLoadEnable(false);
		// The adapter wraps the shared notes list, so NoteLoadCallback's changes show after
		// notifyDataSetChanged.
		adapter = new NoticeHost(this, host, notes);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		// A call while the list is not refreshing only reattaches the adapter and resets the
		// refresh state. A real refresh cancels any load-more and refetches the first page with
		// isRefresh set.
		if (!listView.isRefreshing()) {
			listView.setAdapter(adapter);
			listView.resetRefresh();
		} else if (listView != null) {
			if (listView.isLoadingMore()) {
				listView.stopLoadMore();
			}
			loadNotes(0, 20, true, false);
		}
	}

	@Override
	public void onLoadMore() {
		if (listView.isRefreshing()) {
			listView.stopRefresh();
		}
		// Requires a non-empty list, since get(-1) would throw. The callback enables load-more
		// only after a full page has arrived.
		Note note = (Note) notes.get(notes.size() - 1);
		loadNotes(note.getNoteId(), 20, false, true);
	}

}
