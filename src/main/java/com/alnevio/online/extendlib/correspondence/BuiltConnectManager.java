/*
 * Extends the connection manager with three kinds of conversation: the hall group in curGroupId,
 * the team group in teamGroupId, and direct messages with group id 0, plus extra groups joined for
 * voice chat. Sent and received messages pass through handleMessageSent and processMessage. Once a
 * hall id is known, these leave any other positive group; otherwise they post tasks on mainHandler
 * for the registered listeners and skip voice-group traffic. After each login, onLoginSucceed
 * rejoins the team, voice and hall groups, or asks the game for the hall group when none is known
 * yet. Direct sends by player id first resolve an internal id through a cached lookup, and a
 * single SpeechUtils slot is shared by the three speech getters.
 */
package com.alnevio.online.extendlib.correspondence;

import ZXIN.GetInnerIDsInfo;
import ZXIN.SCLogin;

import android.content.Context;

import com.alnevio.correspondence.ChatManager;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.client.type.MsgInfoFlag;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnGetBatchJalviRoInnerIDListener;
import com.alnevio.correspondence.interfaces.OnGetGroupInfoFromGameListener;
import com.alnevio.interfaces.OnGetBuiltGroupIdListener;
import com.alnevio.interfaces.OnMessageListener;
import com.alnevio.interfaces.OnReLoginListener;
import com.alnevio.interfaces.OnResultCallBack;
import com.alnevio.interfaces.OnStartVoiceChatListener;
import com.alnevio.interfaces.OnVoiceCallBackListener;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.domain.Message;
import com.alnevio.online.interfaces.OnMessageCallBack;
import com.alnevio.online.type.MessageType;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.type.MsgStatus;
import com.alnevio.online.utils.LogUtils;
import com.alnevio.online.utils.MediaRecorderUtil;
import com.alnevio.online.utils.MultipleAudioPlayUtil;
import com.alnevio.online.utils.SpeechUtils;
import com.alnevio.online.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BuiltConnectManager extends ConnectManager {
	private SpeechUtils speechUtils;
	/** 战队聊天组id */
	long teamGroupId;

	/**
	 * Area and server numbers are part of the player-id cache key and of the group-info and
	 * internal-id requests; roleId is stamped onto messages sent through the three-argument
	 * sendMsg.
	 */
	private String gameAreaNo = "";
	private String gameServerNo = "";
	private String roleId = "";

	/**
	 * Stopped and dropped by stopVoiceChat.
	 */
	MediaRecorderUtil mediaRecorder;

	/**
	 * Each listener is added at most once by registerOnGetBuiltGroupIdListener.
	 */
	ArrayList builtGroupIdListeners = new ArrayList();
	OnVoiceCallBackListener voiceCallBackListener;
	/** 语音聊天中加入的组id，这些组的消息不经由普通消息监听分发 */
	List voiceGroupIds = Collections.synchronizedList(new ArrayList());
	/**
	 * Stopped and dropped by stopVoiceChat; registerOnVoiceCallBackListener forwards its listener
	 * here only while a player exists.
	 */
	MultipleAudioPlayUtil voiceAudioPlayer;
	/** 从游戏获取组信息的请求次数 */
	int groupInfoRequests;
	/**
	 * Each listener is stored once; MessageDispatchTask iterates this list on mainHandler.
	 */
	ArrayList messageListeners = new ArrayList();
	/** productId|gameServerNo|gameAreaNo|playerId -> jalviroId */
	HashMap jalviroIdCache = new HashMap();

	/**
	 * One instance shared by every voice group: registered for each on login and unregistered for
	 * each in stopVoiceChat.
	 */
	OnMessageCallBack groupMessageCallBack = new BuiltMessageCallBack(this);

	/**
	 * builtMode is set only after the base constructor has returned.
	 */
	public BuiltConnectManager(long id, Context context) {
		super(id, context);
		this.builtMode = true;
	}

	/**
	 * Builds an outgoing text chat message from this user, already marked read, in the going state
	 * and timed with the current clock; pass groupId 0 for a direct message or toUserId 0 for a
	 * group message.
	 */
	private Message buildMessage(String content, long groupId, long toUserId) {
		Message message = new Message();
		message.setUserId(this.sdkUserId);
		message.setMessageType(MessageType.CHAT);
		message.setMsgContentType(MsgContentType.TEXT);
		message.setGroupId(groupId);
		message.setFromUserId(this.sdkUserId);
		message.setToUserId(toUserId);
		message.setOneSelf(true);
		message.setContent(content);
		message.setRead(true);
		message.setPlaying(false);
		message.setTime(System.currentTimeMillis());
		message.setStatus(MsgStatus.STATUS_GOING);
		message.setSingleRead(true);
		return message;
	}

	/**
	 * Counts the attempt, then asks the chat manager for the hall group of the session's product
	 * and the current area and server; the answer goes to the given listener.
	 */
	void requestGroupInfo(OnGetGroupInfoFromGameListener listener) {
		this.groupInfoRequests += 1;
		this.chatManager.getGroupInfoFromGame(SessionManager.getInstance().getProductIdValue(), this.gameAreaNo, this.gameServerNo, listener);
	}

	/**
	 * Sends a direct text with group id 0; without a callback the message goes bare, otherwise
	 * MessageSendFixedErrorCallBack wraps the caller's callback together with the message.
	 */
	void sendTextMessage(String content, long toUserId, OnResultCallBack callBack) {
		Message message = buildMessage(content, 0L, toUserId);
		if (callBack == null) {
			sendMsg(message, null);
			return;
		}
		sendMsg(message, new MessageSendFixedErrorCallBack(this, callBack, message));
	}

	/**
	 * Drops repeated ids while keeping first-seen order; contains on the list makes the pass
	 * quadratic in the array length.
	 */
	private Long[] dedupeGroupIds(long[] groupIds) {
		List uniqueIds = new LinkedList();
		long groupId;
		for (int i = 0; i < groupIds.length; i++) {
			groupId = groupIds[i];
			Long boxedId = Long.valueOf(groupId);
			if (!uniqueIds.contains(boxedId))
				uniqueIds.add(boxedId);
		}
		return (Long[]) uniqueIds.toArray(new Long[uniqueIds.size()]);
	}

	/**
	 * Runs after the base handling of a sent message.
	 */
	@Override
	protected void handleMessageSent(Message message, String path) {
		super.handleMessageSent(message, path);
		long groupId = message.getGroupId();
		// Once a hall id is known, a message in any positive group that is neither hall, team nor
		// a voice group makes this client leave that group and stops here.
		if (this.curGroupId > 0L) {
			if ((groupId > 0L) && (groupId != this.teamGroupId) && (!this.voiceGroupIds.contains(Long.valueOf(groupId))) && (groupId != this.curGroupId)) {
				exitGroup(groupId, null);
				return;
			}
		}
		// Voice notes in direct chats or non-voice groups are announced on mainHandler with their
		// duration read from the audio file, the role info from the reserved id field and the
		// message time; voice groups are skipped.
		if ((groupId <= 0L) || (!this.voiceGroupIds.contains(Long.valueOf(groupId)))) {
			if (message.getMsgContentType() == MsgContentType.VOICE) {
				String file = message.getContent();
				long duration = TimeUtils.getAudioDuration(file);
				long fromUserId = message.getFromUserId();
				String roleInfo = message.getReservedIdInfo();
				long time = message.getTime();
				this.mainHandler.post(new VoiceMessageNotifier(this, groupId, fromUserId, file, path, duration, roleInfo, time));
			}
		}
	}

	/**
	 * Resolves one player id to one internal id; the listener is called directly, so it must not
	 * be null. Key example: product p, server s1, area a2, player x gives p|s1|a2|x. A hit answers
	 * at once on the calling thread; a miss sends a single-entry request whose JalviRoIdCallBack
	 * receives the listener, player id and key.
	 */
	public void getJalviRoInnerIDList(String playerId, OnGetBatchJalviRoInnerIDListener listener) {
		String cacheKey = SessionManager.getInstance().getProductId() + "|" + this.gameServerNo + "|" + this.gameAreaNo + "|" + playerId;
		if (!this.jalviroIdCache.containsKey(cacheKey)) {
			// Without a chat manager the listener fails at once with SEND_FAILED and nothing is
			// cached.
			if (this.chatManager == null) {
				listener.onGetBatchJalviRoInnerFailed("chatManager not init", ErrCode.SEND_FAILED);
				return;
			}
			this.chatManager.getJalviRoInnerIDList(new GetInnerIDsInfo[]{new GetInnerIDsInfo(SessionManager.getInstance().getProductId(), this.gameServerNo, this.gameAreaNo, playerId)}, new JalviRoIdCallBack(this, listener, playerId, cacheKey));
			return;
		}

		Long jalviroId = (Long) this.jalviroIdCache.get(cacheKey);
		// A key cached with null is removed and reported as RESULT_FAILED, so the next call goes
		// to the server again.
		if (jalviroId == null) {
			this.jalviroIdCache.remove(cacheKey);
			listener.onGetBatchJalviRoInnerFailed("playerIdJalviroIdCache get is null", ErrCode.RESULT_FAILED);
			return;
		}
		listener.onGetBatchJalviRoInnerSucceed(new long[]{jalviroId.longValue()});
	}

	/**
	 * Returns null until the hall id is known; otherwise destroys any earlier SpeechUtils and
	 * returns a fresh one bound to the hall group with true as the flag. The team and user getters
	 * use the same slot, so an instance must not be used after another getter is called.
	 */
	public SpeechUtils getHallSpeechUtils() {
		if (this.curGroupId <= 0L) {
			return null;
		}
		if (this.speechUtils != null)
			this.speechUtils.destroy();

		this.speechUtils = new SpeechUtils(this.appContext);
		this.speechUtils.setBuiltConnectManager(this);
		this.speechUtils.setGrpId(this.curGroupId, true);
		return this.speechUtils;
	}

	public String getRoleId() {
		return this.roleId;
	}

	/**
	 * Team counterpart of the hall getter, with false as the flag; null while no team id is set.
	 */
	public SpeechUtils getTeamSpeechUtils() {
		if (this.teamGroupId <= 0L) {
			return null;
		}
		if (this.speechUtils != null)
			this.speechUtils.destroy();

		this.speechUtils = new SpeechUtils(this.appContext);
		this.speechUtils.setBuiltConnectManager(this);
		this.speechUtils.setGrpId(this.teamGroupId, false);
		return this.speechUtils;
	}

	/**
	 * Always returns a new instance bound to a role id instead of a group, destroying the previous
	 * one.
	 */
	public SpeechUtils getUserSpeechUtils(String roleId) {
		if (this.speechUtils != null)
			this.speechUtils.destroy();

		this.speechUtils = new SpeechUtils(this.appContext);
		this.speechUtils.setBuiltConnectManager(this);
		this.speechUtils.setRoleId(roleId);
		return this.speechUtils;
	}

	/**
	 * The hall id is stored before joining and before BuiltGroupIdNotifier is posted, so messages
	 * arriving for this group are already classed as hall messages.
	 */
	public void notificationGetBuiltGroupId(long groupId) {
		this.curGroupId = groupId;
		this.chatManager.joinGroup(this.curGroupId, null);
		this.mainHandler.post(new BuiltGroupIdNotifier(this, groupId));
	}

	/**
	 * After the base handling, rejoins the team group when one is set.
	 */
	@Override
	public void onActionLoginSucceed(long userId) {
		super.onActionLoginSucceed(userId);
		if (this.teamGroupId > 0L)
			this.chatManager.joinGroup(this.teamGroupId, null);
	}

	/**
	 * Base handling first, then the login time is kept and groups are rejoined in order: team,
	 * voice groups, then hall.
	 */
	@Override
	public void onLoginSucceed(SCLogin login, long loginTime) {
		super.onLoginSucceed(login, loginTime);
		this.loginTime = loginTime;
		if (this.teamGroupId > 0L)
			this.chatManager.joinGroup(this.teamGroupId, null);

		// toArray on the synchronized list copies it atomically, so the loop runs without holding
		// its lock; each group is rejoined and its callback re-registered, and a failure is logged
		// without stopping the rest.
		if (!this.voiceGroupIds.isEmpty()) {
			Long[] groupIds = (Long[]) this.voiceGroupIds.toArray(new Long[0]);
			for (int i = 0; i < groupIds.length; i++) {
				long groupId = groupIds[i].longValue();
				try {
					this.chatManager.joinGroup(groupId, null);
					registerOnGroupMessageCallBack(groupId, this.groupMessageCallBack);
				} catch (Exception ex) {
					LogUtils.logDebug("onLoginSucceed joinGroup[" + groupId + "] failed: " + ex);
				}
			}
		}
		// A known hall id is rejoined; otherwise the request counter restarts at zero and the hall
		// group is asked from the game.
		if (this.curGroupId > 0L) {
			this.chatManager.joinGroup(this.curGroupId, null);
		} else {
			this.groupInfoRequests = 0;
			requestGroupInfo(new GroupInfoFromGameCallBack(this));
		}
	}

	/**
	 * After base handling, applies the same stray-group rule as handleMessageSent, then posts a
	 * MessageDispatchTask only for direct messages and non-voice groups.
	 */
	@Override
	public void processMessage(String content, long msgId, long groupId, long fromUserId, String identify, long targetid, boolean flag, long time, boolean picture) {
		super.processMessage(content, msgId, groupId, fromUserId, identify, targetid, flag, time, picture);
		if (this.curGroupId > 0L) {
			if ((groupId > 0L) && (groupId != this.teamGroupId) && (!this.voiceGroupIds.contains(Long.valueOf(groupId))) && (groupId != this.curGroupId)) {
				exitGroup(groupId, null);
				return;
			}
		}
		if ((groupId <= 0L) || (!this.voiceGroupIds.contains(Long.valueOf(groupId)))) {
			this.mainHandler.post(new MessageDispatchTask(this, groupId, fromUserId, content, identify, time));
		}
	}

	/**
	 * A listener already in the list, by equals, is not added again.
	 */
	public void registerOnGetBuiltGroupIdListener(OnGetBuiltGroupIdListener listener) {
		if (!this.builtGroupIdListeners.contains(listener))
			this.builtGroupIdListeners.add(listener);
	}

	public void registerOnMessageListener(OnMessageListener listener) {
		if (!this.messageListeners.contains(listener))
			this.messageListeners.add(listener);
	}

	@Override
	public void registerOnReLoginListener(OnReLoginListener listener) {
		super.registerOnReLoginListener(listener);
	}

	public void registerOnVoiceCallBackListener(OnVoiceCallBackListener listener) {
		this.voiceCallBackListener = listener;
		if (this.voiceAudioPlayer != null)
			this.voiceAudioPlayer.setOnVoiceCallBackListener(listener);
	}

	@Override
	public void sendHallMsg(Message message, CallBack callBack) {
		super.sendHallMsg(message, callBack);
	}

	/**
	 * Without a hall id it fails through the callback, or silently without one; otherwise it sends
	 * a text to the hall group through the Message overload, wrapping the callback in
	 * MessageSendCallBack.
	 */
	public void sendHallMsg(String content, OnResultCallBack callBack) {
		if (this.curGroupId <= 0L) {
			if (callBack != null) {
				callBack.onFailed("未获得世界大厅的组id");
			}
			return;
		}
		Message message = buildMessage(content, this.curGroupId, 0L);
		Object sendCallBack = null;
		if (callBack != null) {
			sendCallBack = new MessageSendCallBack(this, callBack, message);
		}
		sendHallMsg(message, (CallBack) sendCallBack);
	}

	/**
	 * Stamps roleId into the reserved id field before each send through this overload.
	 */
	@Override
	public void sendMsg(Message message, int flag, CallBack callBack) {
		message.setReservedIdInfo(this.roleId);
		super.sendMsg(message, flag, callBack);
	}

	/**
	 * Looks up the player's internal id first; BatchInnerIdListener holds the content and callback
	 * for the result.
	 */
	public void sendMsg(String content, String playerId, OnResultCallBack callBack) {
		getJalviRoInnerIDList(playerId, new BatchInnerIdListener(this, content, callBack));
	}

	/**
	 * Team counterpart of sendHallMsg, sent with the MSG_TEAM_ID flag and with the callback
	 * wrapped in MessageSendFixedErrorCallBack.
	 */
	public void sendTeamMsg(String content, OnResultCallBack callBack) {
		if (this.teamGroupId <= 0L) {
			if (callBack != null) {
				callBack.onFailed("未设置战队的组id");
			}
			return;
		}
		Message message = buildMessage(content, this.teamGroupId, 0L);
		MessageSendFixedErrorCallBack sendCallBack = null;
		if (callBack != null) {
			sendCallBack = new MessageSendFixedErrorCallBack(this, callBack, message);
		}
		sendMsg(message, MsgInfoFlag.MSG_TEAM_ID.getValue(), sendCallBack);
	}

	/**
	 * Changing area or server changes the cache keys, so ids cached earlier are no longer found.
	 */
	public void setGameAreaNo(String gameAreaNo) {
		this.gameAreaNo = gameAreaNo;
	}

	public void setGameServerNo(String gameServerNo) {
		this.gameServerNo = gameServerNo;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * Only a changed id touches the chat manager: the old team group is left, then a positive new
	 * id is joined. Without a chat manager only the field changes, and the login handlers join the
	 * team later; an id of zero or less clears the team without joining.
	 */
	public void setTeamsGrpId(long groupId) {
		if (this.teamGroupId != groupId) {
			if (this.chatManager != null) {
				this.chatManager.exitGroup(this.teamGroupId, null);
				if (groupId > 0L)
					this.chatManager.joinGroup(groupId, null);
			}
		}
		this.teamGroupId = groupId;
	}

	/**
	 * Same rules, but the callback is given to the join only, so it is never called when the id is
	 * unchanged, no chat manager exists or the new id is not positive.
	 */
	public void setTeamsGrpId(long groupId, CallBack callBack) {
		if (this.teamGroupId != groupId) {
			if (this.chatManager != null) {
				this.chatManager.exitGroup(this.teamGroupId, null);
				if (groupId > 0L)
					this.chatManager.joinGroup(groupId, callBack);
			}
		}
		this.teamGroupId = groupId;
	}

	/**
	 * Clears loggedOut before the base connect runs.
	 */
	@Override
	public synchronized void startConnect() {
		this.loggedOut = false;
		super.startConnect();
	}

	public void startVoiceChat(long grpId, OnStartVoiceChatListener listener) {
		startVoiceChat(listener, new long[]{grpId});
	}

	/**
	 * Null ids or no chat manager fail at once on the calling thread. Each distinct group is
	 * joined with its own StartVoiceChatCallBack, all sharing one done counter, one ok flag and
	 * the distinct count; an empty array starts no join, so the listener is never called.
	 */
	public void startVoiceChat(OnStartVoiceChatListener listener, long... grpIds) {
		LogUtils.logDebug("SocialManager调用startVoiceChat(long grpId, com.alnevio.correspondence.interfaces.CallBack callBack)");
		ChatManager manager = getChatManager();
		String msg;
		if ((grpIds == null) || (manager == null)) {
			msg = "startVoiceChat joinGroup[" + Arrays.toString(grpIds) + "]onFailed(未初始化ChatManager)";
			LogUtils.logDebug(msg);
			if (listener != null) {
				listener.onFailed(msg);
			}
			return;
		}
		// For example {7, 7, 9} becomes [7, 9], so two joins start with total 2.
		Long[] uniqueIds = dedupeGroupIds(grpIds);
		int total = uniqueIds.length;
		AtomicInteger done = new AtomicInteger(0);
		AtomicBoolean ok = new AtomicBoolean(true);
		for (int j = 0; j < total; j++) {
			Long groupId = uniqueIds[j];
			manager.joinGroup(groupId.longValue(), new StartVoiceChatCallBack(this, groupId, done, total, listener, ok));
		}
	}

	/**
	 * Under the instance lock it stops reconnecting, leaves the hall group, resets the chat
	 * manager on a separate BuiltChatResetThread, closes and nulls the database helper so a second
	 * stop skips it, shuts the executor only if still running, and destroys the current
	 * SpeechUtils.
	 */
	@Override
	public void stop() {
		synchronized (this) {
			stopReconnectionThread();
			if (this.curGroupId > 0L)
				exitGroup(this.curGroupId, null);

			if (this.chatManager != null) {
				new BuiltChatResetThread(this).start();
			}
			if (this.messageDbHelper != null) {
				this.messageDbHelper.close();
				this.messageDbHelper = null;
			}
			if ((this.singleExecutor != null) && (!this.singleExecutor.isShutdown()) && (!this.singleExecutor.isTerminated())) {
				this.singleExecutor.shutdownNow();
			}
			if (this.speechUtils != null) {
				this.speechUtils.destroy();
			}
			this.speechUtils = null;
			System.gc();
			return;
		}
	}

	/**
	 * Leaving each voice group and unregistering its callback sit in separate try blocks, so a
	 * failure in one step or group does not skip the others; the list is cleared afterwards and
	 * the player stopped and dropped.
	 */
	public void stopVoiceChat() {
		if (this.mediaRecorder != null) {
			this.mediaRecorder.stopRecording(false);
		}
		this.mediaRecorder = null;
		LogUtils.logDebug("SocialManager调用stopVoiceChat()");
		Long[] groupIds = (Long[]) this.voiceGroupIds.toArray(new Long[0]);
		for (int i = 0; i < groupIds.length; i++) {
			long groupId = groupIds[i].longValue();
			try {
				exitGroup(groupId, null);
			} catch (Exception ex) {
				LogUtils.logDebug("stopVoiceChat exitGroup[" + groupId + "] failed: " + ex);
			}
			try {
				unRegisterOnGroupMessageCallBack(groupId, this.groupMessageCallBack);
			} catch (Exception ex) {
				LogUtils.logDebug("stopVoiceChat unRegister[" + groupId + "] failed: " + ex);
			}
		}
		this.voiceGroupIds.clear();
		if (this.voiceAudioPlayer != null) {
			this.voiceAudioPlayer.stop();
		}
		this.voiceAudioPlayer = null;
	}

	public void unRegisterOnGetBuiltGroupIdListener(OnGetBuiltGroupIdListener listener) {
		this.builtGroupIdListeners.remove(listener);
	}

	public void unRegisterOnMessageListener(OnMessageListener listener) {
		this.messageListeners.remove(listener);
	}

	@Override
	public void unRegisterOnReLoginListener(OnReLoginListener listener) {
		super.unRegisterOnReLoginListener(listener);
	}

	/**
	 * Clears the current voice listener whichever listener is passed.
	 */
	public void unRegisterOnVoiceCallBackListener(OnVoiceCallBackListener listener) {
		this.voiceCallBackListener = null;
		if (this.voiceAudioPlayer != null)
			this.voiceAudioPlayer.setOnVoiceCallBackListener(null);
	}
}
