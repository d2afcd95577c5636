package com.alnevio.online.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alnevio.SocialManager;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.online.config.Config;
import com.alnevio.online.database.MessageSqLiteHelper;
import com.alnevio.online.domain.Message;
import com.alnevio.online.interfaces.OnMessageCallBack;
import com.alnevio.online.type.ChatType;
import com.alnevio.online.type.MessageType;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.type.MsgStatus;
import com.alnevio.online.utils.MediaRecorderUtil;
import com.alnevio.online.utils.StringResources;
import com.alnevio.online.utils.StringUtils;
import com.alnevio.online.widget.MediaRecordDialog;
import com.alnevio.online.widget.MediaRecordDialog.MediaRecordStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天页：参数key_chat_type为CHAT_HOTEL(大厅，即世界聊天)、CHAT_ROOM(群)时显示群key_group的消息，
 * 为CHAT_USER时显示与用户key_user的私聊。输入框发送文字，按住说话按钮录音并发送语音
 */
public class ChatFragment extends BaseFragment implements OnMessageCallBack, CallBack,
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener,
		MediaRecorderUtil.OnMediaRecorderSuccessListener {
	private ChatType chatType;
	private long groupId;
	private long userId;
	private final LinkedList messages = new LinkedList();
	private final List<CharSequence> rows = new ArrayList<CharSequence>();
	private ArrayAdapter<CharSequence> adapter;
	private ListView listView;
	private EditText input;
	private Button sendButton;
	private Button voiceButton;
	private MediaRecorderUtil recorder;
	private MediaRecordDialog recordDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		chatType = ChatType.createEnum(args.getInt("key_chat_type"));
		groupId = args.getLong("key_group");
		userId = args.getLong("key_user");
		if (chatType == ChatType.CHAT_USER) {
			messages.addAll(connectManager.getMessageList(userId, 0));
			connectManager.registerOnMessageCallBack(userId, this);
			connectManager.subtractUserUnReadNum(userId, false);
		} else {
			if (chatType == ChatType.CHAT_HOTEL) {
				// 登录成功时会加入当前群；已登录时在此加入
				connectManager.setCurGroupId(groupId);
				if (isConnected())
					connectManager.getChatManager().joinGroup(groupId, null);
			}
			messages.addAll(connectManager.getGroupMessageList(groupId, 0));
			connectManager.registerOnGroupMessageCallBack(groupId, this);
			connectManager.subtractGroupUnReadNum(groupId, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity context = getActivity();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Config.backgroundColor);
		listView = new ListView(context);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		adapter = createAdapter(rows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		layout.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(Color.WHITE);
		voiceButton = new Button(context);
		voiceButton.setText(StringResources.getString("record_hold"));
		voiceButton.setOnTouchListener(this);
		bar.addView(voiceButton);
		input = new EditText(context);
		input.setTextColor(Color.BLACK);
		bar.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		sendButton = new Button(context);
		sendButton.setText(StringResources.getString("send"));
		sendButton.setOnClickListener(this);
		bar.addView(sendButton);
		layout.addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		refresh();
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (chatType == ChatType.CHAT_USER)
			connectManager.unRegisterOnMessageCallBack(userId, this);
		else
			connectManager.unRegisterOnGroupMessageCallBack(groupId, this);
		if (recorder != null)
			recorder.stopRecording(false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && chatType == ChatType.CHAT_HOTEL)
			connectManager.setCurGroupId(groupId);
	}

	/**
	 * 返回键：录音中时取消录音并返回true
	 */
	public boolean checkBackPress() {
		if (recordDialog != null && recordDialog.isShowing()) {
			recorder.stopRecording(false);
			return true;
		}
		return false;
	}

	@Override
	protected void refresh() {
		if (adapter == null)
			return;
		rows.clear();
		List<Long> userIds = new ArrayList<Long>();
		for (Object item : messages) {
			Message message = (Message) item;
			userIds.add(message.getFromUserId());
			String content = message.getMsgContentType() == MsgContentType.VOICE
					? StringResources.getString("voice") + " " + StringUtils.nullToEmpty(message.getReserved())
					: StringUtils.nullToEmpty(message.getContent());
			if (message.getStatus() == MsgStatus.STATUS_FAILED)
				content += " (" + StringResources.getString("failed") + ")";
			rows.add(message.getMsgContentType() == MsgContentType.HINT ? content
					: (message.isOneSelf() ? getName(connectManager.getSdkUserId())
							: getName(message.getFromUserId())) + ": " + content);
		}
		adapter.notifyDataSetChanged();
		loadUserInfos(userIds);
	}

	private void send(Message message) {
		long myId = connectManager.getSdkUserId();
		message.setUserId(myId);
		message.setFromUserId(myId);
		message.setMessageType(MessageType.CHAT);
		message.setOneSelf(true);
		message.setRead(true);
		message.setSingleRead(true);
		message.setTime(System.currentTimeMillis());
		if (chatType == ChatType.CHAT_USER)
			message.setToUserId(userId);
		else
			message.setGroupId(groupId);
		messages.add(message);
		refresh();
		if (chatType == ChatType.CHAT_HOTEL)
			connectManager.sendHallMsg(message, this);
		else
			connectManager.sendMsg(message, this);
	}

	@Override
	public void onClick(View v) {
		String text = input.getText().toString().trim();
		if (text.length() == 0)
			return;
		input.setText("");
		Message message = new Message();
		message.setMsgContentType(MsgContentType.TEXT);
		message.setContent(text);
		send(message);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth()
				&& event.getY() <= v.getHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (recorder == null) {
				recorder = new MediaRecorderUtil(getActivity(), connectManager);
				recordDialog = new MediaRecordDialog(getActivity());
				recorder.setMediaRecordDialog(recordDialog);
				recorder.setOnMediaRecorderSuccessListener(this);
			}
			recorder.setCurGroupId(groupId);
			recorder.startRecording();
			break;
		case MotionEvent.ACTION_MOVE:
			if (recordDialog.isShowing())
				recordDialog.setStatus(inside ? MediaRecordStatus.STARTRECORD : MediaRecordStatus.CANCELRECORD);
			break;
		case MotionEvent.ACTION_UP:
			recorder.stopRecording(inside);
			break;
		case MotionEvent.ACTION_CANCEL:
			recorder.stopRecording(false);
			break;
		}
		return true;
	}

	@Override
	public void onMediaRecorderSuccess(String content, int duration) {
		Message message = new Message();
		message.setMsgContentType(MsgContentType.VOICE);
		message.setContent(content);
		message.setReserved(MessageSqLiteHelper.getAmrDuration(new File(content)));
		send(message);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message message = (Message) messages.get(position);
		if (message.getMsgContentType() == MsgContentType.VOICE && !message.isOneSelf())
			SocialManager.playSingleVoice(message.getMsgId(), null);
	}

	@Override
	public void onCallBack() {
		refresh();
	}

	@Override
	public List getMessageList() {
		return messages;
	}

	@Override
	public void onCallBack(Message message) {
		messages.add(message);
		refresh();
	}

	@Override
	public void onSucceed() {
		refresh();
	}

	@Override
	public void onFailed(String msg, ErrCode errCode) {
		refresh();
		showToast("failed");
	}
}
