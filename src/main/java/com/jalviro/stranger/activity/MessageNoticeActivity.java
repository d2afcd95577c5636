/*
 * Shows the notice list with a retry view and refresh/load-more paging. The first load and a retry
 * use the new-message endpoint when AppState reports a non-zero new-note count, and the plain list
 * endpoint otherwise. RefreshCallback receives both flags. Load-more takes the next slice of
 * messageIds, at most 20 ids, joins them with commas and fetches them by id through
 * LoadMoreCallback. historyList, messageIds and the two indexes are the state that paging reads.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.view.View;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.widget.CustomListView;
import com.jalviro.stranger.widget.GuideDialog;
import com.jalviro.stranger.widget.LoadView;
import com.jalviro.stranger.widget.notice.NoticeAdapter;
import com.jalviro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeActivity extends BaseActionBarRefreshActivity implements View.OnClickListener, CustomListView.OnRefreshEventListener {

	LoadView loadView;
	CustomListView listView;
	NoticeAdapter adapter;
	int startIndex;
	int endIndex;
	List historyList;
	List messageIds;
	private boolean isOutgoing;
	boolean shouldRefresh;

	public MessageNoticeActivity() {
		startIndex = 0;
		endIndex = 0;
		historyList = new ArrayList();
		messageIds = new ArrayList();
		isOutgoing = false;
		shouldRefresh = false;
	}

	/**
	 * messageId may hold several comma-joined ids. hasMore is only forwarded to the callback,
	 * which decides what it means.
	 */
	private void loadMessageById(final String messageId, final boolean hasMore) {
		RequestParams requestparams = new RequestParams();
		requestparams.put("msgId", messageId);
		ConnectionUtils.sendAuthedRequest(getActivity(), "http://api.service.example/secret/notemsg/get_msg_byid", requestparams, Flags.of(true), new LoadMoreCallback(this, hasMore));
	}

	/**
	 * Puts the load view into state 0 before the request starts. The request carries no
	 * parameters; only the chosen endpoint differs between the two modes.
	 */
	private void loadMessageList(final boolean forceFreshness, final boolean bLoadMore) {
		loadView.setState(0);
		RequestParams requestparams = new RequestParams();
		String s;
		if (forceFreshness)
			s = "http://api.service.example/secret/notemsg/get_newmsg_list";
		else
			s = "http://api.service.example/secret/notemsg/get_msg_list";
		ConnectionUtils.sendAuthedRequest(getActivity(), s, requestparams, Flags.of(true), new RefreshCallback(this, bLoadMore, forceFreshness));
	}

	public int getLayoutRes() {
		return R.layout.activity_message_notice;
	}

	public void initViews() {
		loadView = (LoadView) findViewById(R.id.layout_load_view);
		loadView.setOnRestartClickListener(this);
		loadView.setNormalImage(R.drawable.no_data_normal);
		loadView.setNormalText(R.string.no_message_normal);
		listView = (CustomListView) findViewById(R.id.message_notice_listview);
		listView.setNormalText(R.string.earlier);
		listView.setVisibility(View.GONE);
		listView.setOnRefreshEventListener(this);
		final Intent intent = getIntent();
		if (intent != null) {
			// Only the exact extra "1" sets isOutgoing. A missing or empty extra leaves it false.
			final String flag = intent.getStringExtra("isout");
			if (!StringUtils.isEmpty(flag)) {
				isOutgoing = flag.equals("1");
			}
		}
	}

	public void initData() {
		super.initData();
		if (AppState.getInstance().getNewNoteCount() != 0)
			loadMessageList(true, false);
		else
			loadMessageList(false, false);
		// The guide dialog is shown only when AppState asks for it. NoticeCallback receives this
		// activity.
		if (AppState.getInstance().isShowMessageGuide()) {
			final GuideDialog guideDialog = new GuideDialog(getActivity());
			guideDialog.showGuide(R.drawable.novice_guide_message, new NoticeCallback(
					this));
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		// The new-note count is cleared only when the screen was opened as outgoing and
		// shouldRefresh has been set, after the default back handling has run.
		if (isOutgoing && shouldRefresh)
			AppState.getInstance().clearNewNoteCount();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		// A retry repeats the same endpoint choice as initData, based on the current new-note
		// count.
		case R.id.layout_load_view_onclick:
			if (AppState.getInstance().getNewNoteCount() != 0)
				loadMessageList(true, false);
			else
				loadMessageList(false, false);
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadMessageList(false, true);
	}

	@Override
	public void onLoadMore() {
		// The history event fires only when some history exists but fewer than 20 entries, and ids
		// remain to page.
		if (!historyList.isEmpty() && historyList.size() < 20 && !messageIds.isEmpty())
			StatisticsUtils.onEvent(this, "Notice_Click_History");
		// Example with startIndex 0 and endIndex 0: for 45 ids, endIndex becomes 20, then 40, then
		// 45, with flag true each time. For 12 ids, endIndex jumps straight to 12 and flag is
		// false.
		int histSize = messageIds.size();
		boolean flag;
		// advance the page end by at most 20 ids
		if (histSize > 20) {
			flag = true;
			if (endIndex + 20 < histSize)
				endIndex += 20;
			else
				endIndex = histSize;
		} else {
			endIndex = histSize;
			flag = false;
		}
		// When equal, there is nothing new to fetch: a toast is shown, load-more stops, and
		// pull-to-load is disabled.
		if (startIndex == endIndex) {
			showToast(getString(R.string.no_more));
			listView.stopLoadMore();
			listView.setPullLoadEnable(false);
		} else {
			int i = startIndex;
			String s = "";
			// join the ids of the page with commas
			for (; i < endIndex; i++) {
				// The first id goes in without a leading comma; for example, ids 7 and 9 become
				// "7,9".
				if (StringUtils.isEmpty(s))
					s = "" + messageIds.get(i);
				else
					s = s + "," + messageIds.get(i);
			}

			loadMessageById(s, flag);
		}
	}
}
