package com.jalviro.stranger.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.activity.SendNoteActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ExpressionSpanUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.widget.CircleImageView;
import com.jalviro.stranger.widget.CustomListView;
import com.jalviro.stranger.widget.GuideDialog;
import com.jalviro.stranger.widget.LoadView;
import com.jalviro.stranger.widget.animation.HeightAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * “我”标签页：自己的头部（分数、头像）与别人对我的动态
 */
public class MeFragment extends LazyLoadFragment implements View.OnClickListener,
		CustomListView.OnRefreshEventListener, CustomListView.OnOverScrollListener, CustomListView.OnTouchEventListener {
	CustomListView listView;
	BaseAdapter adapter = new MeNoteAdapter();
	List<Note> notes = new ArrayList<Note>();
	LoadView loadView;
	int pageSize = 20;
	boolean pendingRefresh = false;
	ImageView parallaxImage;
	int minHeaderHeight = -1;
	int maxHeaderHeight = -1;
	int firstItemOffset = -1;
	TextView scoreText;
	TextView evaluateNumText;
	CircleImageView avatar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_me, (ViewGroup) null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_me_head, null);
		parallaxImage = (ImageView) headerView.findViewById(R.id.img_parallax);
		parallaxImage.getViewTreeObserver().addOnGlobalLayoutListener(new ImageSizeLayoutListener(this));
		avatar = (CircleImageView) headerView.findViewById(R.id.img_head);
		scoreText = (TextView) headerView.findViewById(R.id.txt_score_me);
		evaluateNumText = (TextView) headerView.findViewById(R.id.txt_evaluate_num);
		headerView.findViewById(R.id.img_share).setVisibility(View.GONE);
		headerView.findViewById(R.id.img_send_note).setOnClickListener(this);
		View layout = headerView.findViewById(R.id.layout_container_content);
		layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + host.getStatusBarHeight(),
				layout.getPaddingRight(), 0);
		listView = (CustomListView) findViewOf(R.id.listview_me);
		listView.setOnRefreshEventListener(this);
		listView.setAutoLoadOnBottom(false);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.addHeaderView(headerView);
		loadView = (LoadView) host.inflateView(R.layout.load_view);
		loadView.setNormalImage(R.drawable.no_data_normal);
		loadView.setNormalText(R.string.no_note_normal);
		loadView.setOnRestartClickListener(this);
		listView.addHeaderView(loadView);
		listView.setAdapter(adapter);
		listView.setOnOverScrollListener(this);
		listView.setOnLoadListener(this);
	}

	@Override
	protected void markLoaded() {
		super.markLoaded();
		UserInfo2 session = AppState.getInstance().getSession();
		if (session != null) {
			new CommentUpdater(this, session).run();
		}
		loadNotes(0);
	}

	@Override
	protected void setVisibleToUser(boolean visible) {
		super.setVisibleToUser(visible);
		if (visible && AppState.getInstance().isShowMeGuide()) {
			new GuideDialog(getActivity()).show(R.drawable.novice_guide_me, new GuideDismissListener(this));
		}
	}

	private void loadNotes(long noteId) {
		if (notes.isEmpty()) {
			loadView.setState(0);
		}
		RequestParams params = new RequestParams();
		params.put("uid", AppState.getInstance().getLoginUser().getUid());
		params.put("noteId", noteId);
		params.put("count", pageSize);
		ConnectionUtils.sendAuthedRequest(getActivity(), "https://api.chatapp.example/secret/unote/get_user_note",
				params, Flags.of(true), new ListLoadCallback(this, noteId != 0));
	}

	@Override
	public void onRefresh() {
		if (pendingRefresh) {
			return;
		}
		pendingRefresh = true;
		UserInfo2 session = AppState.getInstance().getSession();
		if (session != null) {
			new CommentUpdater(this, session).run();
		}
		loadNotes(0);
	}

	@Override
	public void onLoadMore() {
		if (!notes.isEmpty()) {
			loadNotes(notes.get(notes.size() - 1).getNoteId());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_load_view_onclick:
			loadNotes(0);
			break;
		case R.id.img_send_note:
			startActivity(new Intent(getActivity(), SendNoteActivity.class));
			break;
		}
	}

	@Override
	public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		if (parallaxImage.isShown() && isTouchEvent && parallaxImage.getHeight() <= maxHeaderHeight) {
			int height = parallaxImage.getHeight() - deltaY / 2;
			if (deltaY < 0 && height >= minHeaderHeight) {
				parallaxImage.getLayoutParams().height = Math.min(height, maxHeaderHeight);
				parallaxImage.requestLayout();
			} else if (deltaY > 0 && parallaxImage.getHeight() > minHeaderHeight) {
				parallaxImage.getLayoutParams().height = Math.max(parallaxImage.getHeight() - deltaY, minHeaderHeight);
				parallaxImage.requestLayout();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& parallaxImage.getHeight() > minHeaderHeight) {
			HeightAnimation animation = new HeightAnimation(parallaxImage, minHeaderHeight, false);
			animation.setDuration(300);
			if (action == MotionEvent.ACTION_UP && parallaxImage.getHeight() >= firstItemOffset
					&& !listView.isPullRefreshing() && !listView.isLoadingMore()) {
				animation.setAnimationListener(new RefreshAnimationListener(this));
			}
			parallaxImage.startAnimation(animation);
		}
	}

	class MeNoteAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return notes.size();
		}

		@Override
		public Object getItem(int position) {
			return notes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return notes.get(position).getNoteId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text = (TextView) (convertView != null ? convertView
					: LayoutInflater.from(getActivity()).inflate(R.layout.item_me_fragment_note, parent, false));
			final Note note = notes.get(position);
			text.setText(ExpressionSpanUtils.getExpressionString(text, note.getContent(), false));
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UiHelper.openNoteInfo(getActivity(), note.getNoteId(), 0);
				}
			});
			return text;
		}
	}
}
