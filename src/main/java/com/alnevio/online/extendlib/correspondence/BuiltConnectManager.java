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

	private String gameAreaNo = "";
	private String gameServerNo = "";
	private String roleId = "";

	MediaRecorderUtil mediaRecorder;

	ArrayList builtGroupIdListeners = new ArrayList();
	OnVoiceCallBackListener voiceCallBackListener;
	/** 语音聊天中加入的组id，这些组的消息不经由普通消息监听分发 */
	List voiceGroupIds = Collections.synchronizedList(new ArrayList());
	MultipleAudioPlayUtil voiceAudioPlayer;
	/** 从游戏获取组信息的请求次数 */
	int groupInfoRequests;
	ArrayList messageListeners = new ArrayList();
	/** productId|gameServerNo|gameAreaNo|playerId -> jalviroId */
	HashMap jalviroIdCache = new HashMap();

	OnMessageCallBack groupMessageCallBack = new BuiltMessageCallBack(this);

	public BuiltConnectManager(long paramLong, Context paramContext) {
		super(paramLong, paramContext);
		this.builtMode = true;
	}

	private Message buildMessage(String paramString, long paramLong1, long paramLong2) {
		Message localMessage = new Message();
		localMessage.setUserId(this.sdkUserId);
		localMessage.setMessageType(MessageType.CHAT);
		localMessage.setMsgContentType(MsgContentType.TEXT);
		localMessage.setGroupId(paramLong1);
		localMessage.setFromUserId(this.sdkUserId);
		localMessage.setToUserId(paramLong2);
		localMessage.setOneSelf(true);
		localMessage.setContent(paramString);
		localMessage.setRead(true);
		localMessage.setPlaying(false);
		localMessage.setTime(System.currentTimeMillis());
		localMessage.setStatus(0);
		localMessage.setSingleRead(true);
		return localMessage;
	}

	void requestGroupInfo(OnGetGroupInfoFromGameListener paramOnGetGroupInfoFromGameListener) {
		this.groupInfoRequests += 1;
		this.chatManager.getGroupInfoFromGame(SessionManager.getInstance().getProductIdValue(), this.gameAreaNo, this.gameServerNo, paramOnGetGroupInfoFromGameListener);
	}

	void sendTextMessage(String paramString, long paramLong, OnResultCallBack paramOnResultCallBack) {
		Message localMessage = buildMessage(paramString, 0L, paramLong);
		if (paramOnResultCallBack == null) {
			sendMsg(localMessage, null);
			return;
		}
		sendMsg(localMessage, new MessageSendFixedErrorCallBack(this, paramOnResultCallBack, localMessage));
	}

	private Long[] dedupeGroupIds(long[] paramArrayOfLong) {
		List localList = new LinkedList();
		long l;
		for (int i = 0; i < paramArrayOfLong.length; i++) {
			l = paramArrayOfLong[i];
			Long localLong = Long.valueOf(l);
			if (!localList.contains(localLong))
				localList.add(localLong);
		}
		return (Long[]) localList.toArray(new Long[localList.size()]);
	}

	@Override
	protected void handleMessageSent(Message paramMessage, String paramString) {
		super.handleMessageSent(paramMessage, paramString);
		long l1 = paramMessage.getGroupId();
		if (this.curGroupId > 0L) {
			if ((l1 > 0L) && (l1 != this.teamGroupId) && (!this.voiceGroupIds.contains(Long.valueOf(l1))) && (l1 != this.curGroupId)) {
				exitGroup(l1, null);
				return;
			}
		}
		if ((l1 <= 0L) || (!this.voiceGroupIds.contains(Long.valueOf(l1)))) {
			if (paramMessage.getMsgContentType() == MsgContentType.VOICE) {
				String str = paramMessage.getContent();
				long l2 = TimeUtils.getAudioDuration(str);
				long l3 = paramMessage.getFromUserId();
				String str1 = paramMessage.getReservedIdInfo();
				long l4 = paramMessage.getTime();
				this.mainHandler.post(new VoiceMessageNotifier(this, l1, l3, str, paramString, l2, str1, l4));
			}
		}
	}

	public void getJalviRoInnerIDList(String paramString, OnGetBatchJalviRoInnerIDListener paramOnGetBatchJalviRoInnerIDListener) {
		String str = SessionManager.getInstance().getProductId() + "|" + this.gameServerNo + "|" + this.gameAreaNo + "|" + paramString;
		if (!this.jalviroIdCache.containsKey(str)) {
			if (this.chatManager == null) {
				paramOnGetBatchJalviRoInnerIDListener.onGetBatchJalviRoInnerFailed("chatManager not init", ErrCode.SEND_FAILED);
				return;
			}
			this.chatManager.getJalviRoInnerIDList(new GetInnerIDsInfo[]{new GetInnerIDsInfo(SessionManager.getInstance().getProductId(), this.gameServerNo, this.gameAreaNo, paramString)}, new JalviRoIdCallBack(this, paramOnGetBatchJalviRoInnerIDListener, paramString, str));
			return;
		}

		Long localLong = (Long) this.jalviroIdCache.get(str);
		if (localLong == null) {
			this.jalviroIdCache.remove(str);
			paramOnGetBatchJalviRoInnerIDListener.onGetBatchJalviRoInnerFailed("playerIdJalviroIdCache get is null", ErrCode.RESULT_FAILED);
			return;
		}
		paramOnGetBatchJalviRoInnerIDListener.onGetBatchJalviRoInnerSucceed(new long[]{localLong.longValue()});
	}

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

	public SpeechUtils getUserSpeechUtils(String paramString) {
		if (this.speechUtils != null)
			this.speechUtils.destroy();

		this.speechUtils = new SpeechUtils(this.appContext);
		this.speechUtils.setBuiltConnectManager(this);
		this.speechUtils.setRoleId(paramString);
		return this.speechUtils;
	}

	public void notificationGetBuiltGroupId(long paramLong) {
		this.curGroupId = paramLong;
		this.chatManager.joinGroup(this.curGroupId, null);
		this.mainHandler.post(new BuiltGroupIdNotifier(this, paramLong));
	}

	@Override
	public void onActionLoginSucceed(long paramLong) {
		super.onActionLoginSucceed(paramLong);
		if (this.teamGroupId > 0L)
			this.chatManager.joinGroup(this.teamGroupId, null);
	}

	@Override
	public void onLoginSucceed(SCLogin paramSCLogin, long paramLong) {
		super.onLoginSucceed(paramSCLogin, paramLong);
		this.loginTime = paramLong;
		if (this.teamGroupId > 0L)
			this.chatManager.joinGroup(this.teamGroupId, null);

		if (!this.voiceGroupIds.isEmpty()) {
			Long[] arrayOfLong = (Long[]) this.voiceGroupIds.toArray(new Long[0]);
			for (int i = 0; i < arrayOfLong.length; i++) {
				long l = arrayOfLong[i].longValue();
				try {
					this.chatManager.joinGroup(l, null);
					registerOnGroupMessageCallBack(l, this.groupMessageCallBack);
				} catch (Exception ex) {
					LogUtils.logDebug("onLoginSucceed joinGroup[" + l + "] failed: " + ex);
				}
			}
		}
		if (this.curGroupId > 0L) {
			this.chatManager.joinGroup(this.curGroupId, null);
		} else {
			this.groupInfoRequests = 0;
			requestGroupInfo(new GroupInfoFromGameCallBack(this));
		}
	}

	@Override
	public void processMessage(String paramString1, long paramLong1, long paramLong2, long paramLong3, String paramString2, long paramLong4, boolean paramBoolean1, long paramLong5, boolean paramBoolean2) {
		super.processMessage(paramString1, paramLong1, paramLong2, paramLong3, paramString2, paramLong4, paramBoolean1, paramLong5, paramBoolean2);
		if (this.curGroupId > 0L) {
			if ((paramLong2 > 0L) && (paramLong2 != this.teamGroupId) && (!this.voiceGroupIds.contains(Long.valueOf(paramLong2))) && (paramLong2 != this.curGroupId)) {
				exitGroup(paramLong2, null);
				return;
			}
		}
		if ((paramLong2 <= 0L) || (!this.voiceGroupIds.contains(Long.valueOf(paramLong2)))) {
			this.mainHandler.post(new MessageDispatchTask(this, paramLong2, paramLong3, paramString1, paramString2, paramLong5));
		}
	}

	public void registerOnGetBuiltGroupIdListener(OnGetBuiltGroupIdListener paramOnGetBuiltGroupIdListener) {
		if (!this.builtGroupIdListeners.contains(paramOnGetBuiltGroupIdListener))
			this.builtGroupIdListeners.add(paramOnGetBuiltGroupIdListener);
	}

	public void registerOnMessageListener(OnMessageListener paramOnMessageListener) {
		if (!this.messageListeners.contains(paramOnMessageListener))
			this.messageListeners.add(paramOnMessageListener);
	}

	@Override
	public void registerOnReLoginListener(OnReLoginListener paramOnReLoginListener) {
		super.registerOnReLoginListener(paramOnReLoginListener);
	}

	public void registerOnVoiceCallBackListener(OnVoiceCallBackListener paramOnVoiceCallBackListener) {
		this.voiceCallBackListener = paramOnVoiceCallBackListener;
		if (this.voiceAudioPlayer != null)
			this.voiceAudioPlayer.setOnVoiceCallBackListener(paramOnVoiceCallBackListener);
	}

	@Override
	public void sendHallMsg(Message paramMessage, CallBack paramCallBack) {
		super.sendHallMsg(paramMessage, paramCallBack);
	}

	public void sendHallMsg(String paramString, OnResultCallBack paramOnResultCallBack) {
		if (this.curGroupId <= 0L) {
			if (paramOnResultCallBack != null) {
				paramOnResultCallBack.onFailed("未获得世界大厅的组id");
			}
			return;
		}
		Message localMessage = buildMessage(paramString, this.curGroupId, 0L);
		Object localObject = null;
		if (paramOnResultCallBack != null) {
			localObject = new MessageSendCallBack(this, paramOnResultCallBack, localMessage);
		}
		sendHallMsg(localMessage, (CallBack) localObject);
	}

	@Override
	public void sendMsg(Message paramMessage, int paramInt, CallBack paramCallBack) {
		paramMessage.setReservedIdInfo(this.roleId);
		super.sendMsg(paramMessage, paramInt, paramCallBack);
	}

	public void sendMsg(String paramString1, String paramString2, OnResultCallBack paramOnResultCallBack) {
		getJalviRoInnerIDList(paramString2, new BatchInnerIdListener(this, paramString1, paramOnResultCallBack));
	}

	public void sendTeamMsg(String paramString, OnResultCallBack paramOnResultCallBack) {
		if (this.teamGroupId <= 0L) {
			if (paramOnResultCallBack != null) {
				paramOnResultCallBack.onFailed("未设置战队的组id");
			}
			return;
		}
		Message localMessage = buildMessage(paramString, this.teamGroupId, 0L);
		MessageSendFixedErrorCallBack localMessageSendFixedErrorCallBack = null;
		if (paramOnResultCallBack != null) {
			localMessageSendFixedErrorCallBack = new MessageSendFixedErrorCallBack(this, paramOnResultCallBack, localMessage);
		}
		sendMsg(localMessage, MsgInfoFlag.MSG_TEAM_ID.getValue(), localMessageSendFixedErrorCallBack);
	}

	public void setGameAreaNo(String paramString) {
		this.gameAreaNo = paramString;
	}

	public void setGameServerNo(String paramString) {
		this.gameServerNo = paramString;
	}

	public void setRoleId(String paramString) {
		this.roleId = paramString;
	}

	public void setTeamsGrpId(long paramLong) {
		if (this.teamGroupId != paramLong) {
			if (this.chatManager != null) {
				this.chatManager.exitGroup(this.teamGroupId, null);
				if (paramLong > 0L)
					this.chatManager.joinGroup(paramLong, null);
			}
		}
		this.teamGroupId = paramLong;
	}

	public void setTeamsGrpId(long paramLong, CallBack paramCallBack) {
		if (this.teamGroupId != paramLong) {
			if (this.chatManager != null) {
				this.chatManager.exitGroup(this.teamGroupId, null);
				if (paramLong > 0L)
					this.chatManager.joinGroup(paramLong, paramCallBack);
			}
		}
		this.teamGroupId = paramLong;
	}

	@Override
	public synchronized void startConnect() {
		this.loggedOut = false;
		super.startConnect();
	}

	public void startVoiceChat(long grpId, OnStartVoiceChatListener paramOnStartVoiceChatListener) {
		startVoiceChat(paramOnStartVoiceChatListener, new long[]{grpId});
	}

	public void startVoiceChat(OnStartVoiceChatListener paramOnStartVoiceChatListener, long... grpIds) {
		LogUtils.logDebug("SocialManager调用startVoiceChat(long grpId, com.alnevio.correspondence.interfaces.CallBack callBack)");
		ChatManager localChatManager = getChatManager();
		String str;
		if ((grpIds == null) || (localChatManager == null)) {
			str = "startVoiceChat joinGroup[" + Arrays.toString(grpIds) + "]onFailed(未初始化ChatManager)";
			LogUtils.logDebug(str);
			if (paramOnStartVoiceChatListener != null) {
				paramOnStartVoiceChatListener.onFailed(str);
			}
			return;
		}
		Long[] arrayOfLong = dedupeGroupIds(grpIds);
		int i = arrayOfLong.length;
		AtomicInteger localAtomicInteger = new AtomicInteger(0);
		AtomicBoolean localAtomicBoolean = new AtomicBoolean(true);
		for (int j = 0; j < i; j++) {
			Long localLong = arrayOfLong[j];
			localChatManager.joinGroup(localLong.longValue(), new StartVoiceChatCallBack(this, localLong, localAtomicInteger, i, paramOnStartVoiceChatListener, localAtomicBoolean));
		}
	}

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

	public void stopVoiceChat() {
		if (this.mediaRecorder != null) {
			this.mediaRecorder.stopRecording(false);
		}
		this.mediaRecorder = null;
		LogUtils.logDebug("SocialManager调用stopVoiceChat()");
		Long[] arrayOfLong = (Long[]) this.voiceGroupIds.toArray(new Long[0]);
		for (int i = 0; i < arrayOfLong.length; i++) {
			long l = arrayOfLong[i].longValue();
			try {
				exitGroup(l, null);
			} catch (Exception ex) {
				LogUtils.logDebug("stopVoiceChat exitGroup[" + l + "] failed: " + ex);
			}
			try {
				unRegisterOnGroupMessageCallBack(l, this.groupMessageCallBack);
			} catch (Exception ex) {
				LogUtils.logDebug("stopVoiceChat unRegister[" + l + "] failed: " + ex);
			}
		}
		this.voiceGroupIds.clear();
		if (this.voiceAudioPlayer != null) {
			this.voiceAudioPlayer.stop();
		}
		this.voiceAudioPlayer = null;
	}

	public void unRegisterOnGetBuiltGroupIdListener(OnGetBuiltGroupIdListener paramOnGetBuiltGroupIdListener) {
		this.builtGroupIdListeners.remove(paramOnGetBuiltGroupIdListener);
	}

	public void unRegisterOnMessageListener(OnMessageListener paramOnMessageListener) {
		this.messageListeners.remove(paramOnMessageListener);
	}

	@Override
	public void unRegisterOnReLoginListener(OnReLoginListener paramOnReLoginListener) {
		super.unRegisterOnReLoginListener(paramOnReLoginListener);
	}

	public void unRegisterOnVoiceCallBackListener(OnVoiceCallBackListener paramOnVoiceCallBackListener) {
		this.voiceCallBackListener = null;
		if (this.voiceAudioPlayer != null)
			this.voiceAudioPlayer.setOnVoiceCallBackListener(null);
	}
}
