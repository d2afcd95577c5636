package com.alnevio.online.fragment;

import ZXIN.RelationType;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnSearchUserNameListener;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.config.Config;
import com.alnevio.online.utils.StringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 按昵称搜索用户，点击结果加为好友
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnSearchUserNameListener, CallBack {
	private final List<Long> userIds = new ArrayList<Long>();
	private final List<CharSequence> rows = new ArrayList<CharSequence>();
	private ArrayAdapter<CharSequence> adapter;
	private EditText input;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity context = getActivity();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Config.backgroundColor);
		LinearLayout bar = new LinearLayout(context);
		input = new EditText(context);
		input.setTextColor(Color.BLACK);
		input.setHint(StringResources.getString("search_hint"));
		bar.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button searchButton = new Button(context);
		searchButton.setText(StringResources.getString("search"));
		searchButton.setOnClickListener(this);
		bar.addView(searchButton);
		layout.addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ListView listView = new ListView(context);
		adapter = createAdapter(rows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		layout.addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return layout;
	}

	@Override
	public void onClick(View v) {
		String nickName = input.getText().toString().trim();
		if (nickName.length() > 0 && connectManager.getChatManager() != null)
			connectManager.getChatManager().searchUserByNickName(nickName, 0, 20, this);
	}

	@Override
	protected void refresh() {
		rows.clear();
		for (Long id : userIds)
			rows.add(getName(id));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSucceed(final long[] ids) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				userIds.clear();
				for (long id : ids)
					userIds.add(id);
				if (ids.length == 0)
					showToast("search_none");
				refresh();
				loadUserInfos(userIds);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		connectManager.addFriend(userIds.get(position), RelationType.singleDirection,
				SessionManager.getInstance().getProductIdValue(), this);
	}

	/** 加好友成功 */
	@Override
	public void onSucceed() {
		showToast("add_friend_ok");
	}

	/** 搜索或加好友失败 */
	@Override
	public void onFailed(String msg, ErrCode errCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				showToast("failed");
			}
		});
	}
}
