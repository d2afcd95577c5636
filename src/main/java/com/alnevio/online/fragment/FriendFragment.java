package com.alnevio.online.fragment;

import ZXIN.RelationType;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnevio.online.config.Config;
import com.alnevio.online.interfaces.OnRelationListChangeListener;
import com.alnevio.online.type.ChatType;
import com.alnevio.online.utils.StringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友页：好友、粉丝、偶像和黑名单四组，每组先是标题行(带人数)再是各用户。点击用户开始私聊
 */
public class FriendFragment extends BaseFragment implements OnRelationListChangeListener,
		AdapterView.OnItemClickListener {
	private static final String[] TITLES = { "friends", "fans", "idols", "blacklist" };
	/** 行对应的用户ID，标题行为0 */
	private final List<Long> userIds = new ArrayList<Long>();
	private final List<CharSequence> rows = new ArrayList<CharSequence>();
	private ArrayAdapter<CharSequence> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		connectManager.registerOnFriendListChangeListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setBackgroundColor(Config.backgroundColor);
		adapter = createAdapter(rows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		showMoreFriends();
		return listView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		connectManager.unRegisterOnFriendListChangeListener(this);
	}

	/**
	 * 关系列表还没有取过时向服务器查询，并显示现有的列表
	 */
	public void showMoreFriends() {
		if (connectManager.isNeeadGetUserAllFriend() && isConnected())
			connectManager.getUserAllFriends(RelationType.singleDirection, 1, null);
		refresh();
	}

	@Override
	public void onRelationListChange(int type, boolean isAdd, long userId) {
		refresh();
	}

	@Override
	protected void refresh() {
		if (adapter == null)
			return;
		rows.clear();
		userIds.clear();
		List[] lists = { connectManager.getFriendsList(), connectManager.getFansList(),
				connectManager.getIdolsList(), connectManager.getBlackList() };
		List<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < lists.length; i++) {
			List<Long> list = new ArrayList<Long>(lists[i]);
			rows.add(StringResources.getString(TITLES[i]) + " (" + list.size() + ")");
			userIds.add(0L);
			for (Long id : list) {
				rows.add("    " + getName(id));
				userIds.add(id);
			}
			ids.addAll(list);
		}
		adapter.notifyDataSetChanged();
		loadUserInfos(ids);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long userId = userIds.get(position);
		if (userId > 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("key_chat_type", ChatType.CHAT_USER.value());
			bundle.putLong("key_user", userId);
			startBaseFragment(getActivity(), ChatFragment.class, bundle, android.R.style.Theme_NoTitleBar);
		}
	}
}
