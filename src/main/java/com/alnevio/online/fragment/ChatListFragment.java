package com.alnevio.online.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnevio.online.config.Config;
import com.alnevio.online.domain.Message;
import com.alnevio.online.interfaces.OnMessageListChangeListener;
import com.alnevio.online.type.ChatType;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.utils.StringResources;
import com.alnevio.online.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 消息页：好友邀请、群通知和各个会话(私聊与群)，新的在前，带未读数。点击打开会话，长按删除
 */
public class ChatListFragment extends BaseFragment implements OnMessageListChangeListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, Comparator<Message> {
	private static final long INVITE = Long.MIN_VALUE, GROUP_NOTICE = Long.MIN_VALUE + 1;
	/** 行对应的会话：私聊为用户ID，群为-群ID，或INVITE、GROUP_NOTICE */
	private final List<Long> targets = new ArrayList<Long>();
	private final List<CharSequence> rows = new ArrayList<CharSequence>();
	private ArrayAdapter<CharSequence> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!connectManager.isInitCacheEnd())
			connectManager.initGetCacheMessage();
		connectManager.registerOnChatListChangeListener(this);
		connectManager.registerOnGroupListChangeCallBack(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		listView.setBackgroundColor(Config.backgroundColor);
		adapter = createAdapter(rows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		refresh();
		return listView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		connectManager.unRegisterOnChatListChangeListener(this);
		connectManager.unRegisterOnGroupListChangeCallBack(this);
	}

	@Override
	public void onChage() {
		refresh();
	}

	private void addRow(long target, String title, Message message, Object unRead) {
		targets.add(target);
		String content = message.getMsgContentType() == MsgContentType.VOICE
				? StringResources.getString("voice") : StringUtils.nullToEmpty(message.getContent());
		int num = unRead instanceof Integer ? (Integer) unRead : 0;
		rows.add(title + (num > 0 ? " (" + num + ")" : "") + "\n" + content);
	}

	@Override
	protected void refresh() {
		if (adapter == null)
			return;
		targets.clear();
		rows.clear();
		if (connectManager.getInviteMessage() != null)
			addRow(INVITE, StringResources.getString("friend_invite"), connectManager.getInviteMessage(),
					connectManager.getInviteUnRead());
		if (connectManager.getGroupNoticeMessage() != null)
			addRow(GROUP_NOTICE, StringResources.getString("group_notice"), connectManager.getGroupNoticeMessage(),
					connectManager.getGroupNoticeUnRead());
		List<Message> chats = new ArrayList<Message>(connectManager.getChatMsgHashMap().values());
		chats.addAll(connectManager.getChatGroupMsgHashMap().values());
		Collections.sort(chats, this);
		Map userNums = connectManager.getChatMsgNumHashMap();
		Map groupNums = connectManager.getChatGroupMsgNumHashMap();
		List<Long> userIds = new ArrayList<Long>();
		for (Message message : chats) {
			long groupId = message.getGroupId();
			if (groupId > 0) {
				addRow(-groupId, StringUtils.isBlank(message.getTitle()) ? String.valueOf(groupId)
						: message.getTitle(), message, groupNums.get(groupId));
			} else {
				long userId = message.isOneSelf() ? message.getToUserId() : message.getFromUserId();
				userIds.add(userId);
				addRow(userId, getName(userId), message, userNums.get(userId));
			}
		}
		adapter.notifyDataSetChanged();
		loadUserInfos(userIds);
	}

	@Override
	public int compare(Message a, Message b) {
		return Long.compare(b.getTime(), a.getTime());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long target = targets.get(position);
		if (target == INVITE) {
			connectManager.subInviteUnReadNum(false);
		} else if (target == GROUP_NOTICE) {
			connectManager.subGroupNoticeUnReadNum(false);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("key_chat_type", (target > 0 ? ChatType.CHAT_USER : ChatType.CHAT_ROOM).value());
			bundle.putLong(target > 0 ? "key_user" : "key_group", Math.abs(target));
			startBaseFragment(getActivity(), ChatFragment.class, bundle, android.R.style.Theme_NoTitleBar);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		long target = targets.get(position);
		if (target == INVITE)
			connectManager.subInviteUnReadNum(true);
		else if (target == GROUP_NOTICE)
			connectManager.subGroupNoticeUnReadNum(true);
		else if (target > 0)
			connectManager.subtractUserUnReadNum(target, true);
		else
			connectManager.subtractGroupUnReadNum(-target, true);
		return true;
	}
}
