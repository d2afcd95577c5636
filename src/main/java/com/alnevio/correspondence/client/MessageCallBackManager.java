/*
 * Keeps the client's pending request callbacks and its standing event listeners, and fans results
 * from the server out to them. Register methods store a listener either in a list, for events
 * every subscriber receives, or in a map keyed by a message, group or correspondence ID, for one
 * pending request. The protected notify methods are then called with a result and an ErrCode,
 * where a null ErrCode means success. When a request's result is dispatched, the Timer that
 * registerTimeOut stored under the callback's hashCode is cancelled through unRegisterTimeOut.
 * stop cancels all stored Timers and clears the collections it names.
 */
package com.alnevio.correspondence.client;

import ZXIN.DFeedMsgType;
import ZXIN.ForumNotiType;
import ZXIN.GroupInfo;
import ZXIN.GroupMsgV14;
import ZXIN.NoteMsgData;
import ZXIN.RelationInfoMsg;
import ZXIN.SCLogin;
import ZXIN.SCRelationListQuery;
import ZXIN.UserGameDetailData;
import ZXIN.UserInfo;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnDisConnectionListener;
import com.alnevio.correspondence.interfaces.OnDynamicListener;
import com.alnevio.correspondence.interfaces.OnFileMessageListener;
import com.alnevio.correspondence.interfaces.OnForumNotifyMsgListener;
import com.alnevio.correspondence.interfaces.OnFriendInfoUpdateMessageListener;
import com.alnevio.correspondence.interfaces.OnGetBatchJalviRoInnerIDListener;
import com.alnevio.correspondence.interfaces.OnGetJalviRoInnerIDListener;
import com.alnevio.correspondence.interfaces.OnGetJalviRoLoginIDListener;
import com.alnevio.correspondence.interfaces.OnGetGroupInfoFromGameListener;
import com.alnevio.correspondence.interfaces.OnGetGroupInfoListener;
import com.alnevio.correspondence.interfaces.OnGetGroupInfosListener;
import com.alnevio.correspondence.interfaces.OnGetRankAndFriendListListener;
import com.alnevio.correspondence.interfaces.OnGetRecommendFriendsListener;
import com.alnevio.correspondence.interfaces.OnGetUserAllFriendsListener;
import com.alnevio.correspondence.interfaces.OnGroupCreateListener;
import com.alnevio.correspondence.interfaces.OnGroupNoticeMessageListener;
import com.alnevio.correspondence.interfaces.OnInviteMessageListener;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.correspondence.interfaces.OnMessageListener;
import com.alnevio.correspondence.interfaces.OnNewDynamicStateMessageListener;
import com.alnevio.correspondence.interfaces.OnNoteMessageListener;
import com.alnevio.correspondence.interfaces.OnNoticeMessageListener;
import com.alnevio.correspondence.interfaces.OnRelationMessageListener;
import com.alnevio.correspondence.interfaces.OnSearchUserNameListener;
import com.alnevio.correspondence.interfaces.OnSelectUserInfoCallBackListener;
import com.alnevio.correspondence.interfaces.OnSendMsgResultCallBackListener;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.alnevio.correspondence.interfaces.OnServerTimeChangeListener;
import com.alnevio.correspondence.interfaces.OnSystemMessageListener;
import com.alnevio.correspondence.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Every collection is wrapped with Collections.synchronizedList or synchronizedMap, so single add,
 * remove, get and put calls are serialized on that collection. The notify loops walk the live
 * collection unless they take a snapshot copy first. The raw List and Map types mean each element
 * is cast to its listener type at dispatch, so storing the wrong type only fails there.
 */
public class MessageCallBackManager {
	/** 文件消息监听器 */
	protected List<OnFileMessageListener> fileMessageListeners = Collections
			.synchronizedList(new ArrayList<OnFileMessageListener>());
	/** 断连监听器 */
	protected List<OnDisConnectionListener> disConnectionListeners = Collections
			.synchronizedList(new ArrayList<OnDisConnectionListener>());
	/** 群创建监听器 */
	protected List<OnGroupCreateListener> groupCreateListeners = Collections
			.synchronizedList(new ArrayList<OnGroupCreateListener>());
	/** 获取群信息监听集合 */
	protected List<OnGetGroupInfosListener> groupInfosListeners = Collections
			.synchronizedList(new ArrayList<OnGetGroupInfosListener>());
	/**
	 * Pending all-friends queries. notifyAllFriendsResult answers each entry with the same result
	 * and then clears the list, so a listener must register again for every query.
	 */
	protected List<OnGetUserAllFriendsListener> selectAllFriendsListeners = Collections
			.synchronizedList(new ArrayList<OnGetUserAllFriendsListener>());
	/**
	 * Pending recommendation queries, answered and then cleared together by
	 * notifyRecommendFriendsResult, so each registration covers one reply.
	 */
	protected List<OnGetRecommendFriendsListener> recommendFriendsListeners = Collections
			.synchronizedList(new ArrayList<OnGetRecommendFriendsListener>());
	// 好友的段位列表信息
	protected List<OnGetRankAndFriendListListener> friendRankListListeners = Collections
			.synchronizedList(new ArrayList<OnGetRankAndFriendListListener>());
	// 非好友的段位列表信息
	protected List<OnGetRankAndFriendListListener> gameRankListListeners = Collections
			.synchronizedList(new ArrayList<OnGetRankAndFriendListListener>());
	// 此游戏的全部好友列表
	protected List<OnGetRankAndFriendListListener> oneGameFriendListListeners = Collections
			.synchronizedList(new ArrayList<OnGetRankAndFriendListListener>());
	// 全部好友列表
	protected List<OnGetRankAndFriendListListener> allFriendListListeners = Collections
			.synchronizedList(new ArrayList<OnGetRankAndFriendListListener>());

	/** 超时 */
	private Map timeOuts = Collections.synchronizedMap(new HashMap());
	/** 登录监听 */
	private List loginListeners = Collections
			.synchronizedList(new ArrayList());
	/** 集合<消息ID, 发送结果监听> */
	private Map sendMsgResultListeners = Collections
			.synchronizedMap(new HashMap());
	/** 邀请消息监听 */
	private List inviteMessageListeners = Collections
			.synchronizedList(new ArrayList<OnInviteMessageListener>());
	/** 文本消息监听器 */
	private List messageListeners = Collections
			.synchronizedList(new ArrayList<OnMessageListener>());

	/** 离线消息结果集合 */
	private List sendMsgResultCallBackListeners = Collections
			.synchronizedList(new ArrayList<OnSendMsgResultCallBackListener>());
	/** 系统消息监听器 */
	private List systemMessageListeners = Collections
			.synchronizedList(new ArrayList<OnSystemMessageListener>());
	/** 新动态消息监听器 */
	private List newDynamicStateMessageListeners = Collections
			.synchronizedList(new ArrayList<OnNewDynamicStateMessageListener>());
	/** 群消息提醒 */
	private List groupNoticeMessageListeners = Collections
			.synchronizedList(new ArrayList<OnGroupNoticeMessageListener>());
	/** 获取群信息集合<群Id, 获取群信息监听> */
	private Map getGroupInfoListeners = Collections
			.synchronizedMap(new HashMap());
	/** 加入群回调 */
	private Map joinCallBacks = Collections.synchronizedMap(new HashMap());
	/** 发送邀请回调 */
	private Map groupInviteCallBacks = Collections
			.synchronizedMap(new HashMap());

	/** 群踢人回调 */
	private Map groupKickUserCallBacks = Collections
			.synchronizedMap(new HashMap());

	/** 群更新头像回调 */
	private Map groupUpdateHeadCallBacks = Collections
			.synchronizedMap(new HashMap());
	/** 群创名回调 */
	private Map groupReNameCallBacks = Collections
			.synchronizedMap(new HashMap());
	/** 退群回调 */
	private Map exitGroupCallBacks = Collections
			.synchronizedMap(new HashMap());

	/** 加好友成功 */
	private Map inviteFriendCallBacks = Collections
			.synchronizedMap(new HashMap());
	/** 拒绝好友成功 */
	private Map refuseFriendCallBacks = Collections
			.synchronizedMap(new HashMap());

	/** 添加好友成功 */
	private Map addFriendCallBacks = Collections
			.synchronizedMap(new HashMap());
	/** 删除好友成功 */
	private Map deleteFriendCallBacks = Collections
			.synchronizedMap(new HashMap());
	/** 添加好友到黑名单成功 */
	private Map addFriendToBlackListCallBacks = Collections
			.synchronizedMap(new HashMap());
	/** 从黑名单中删除好友成功 */
	private Map deleteFriendFromBlackListCallBacks = Collections
			.synchronizedMap(new HashMap());

	/** 更新黑名单用户信息 */
	private Map updateUserInfoBlackCallBacks = Collections
			.synchronizedMap(new HashMap());
	/** 更新用户段位/表情信息 */
	private List updateUserGameDataListCallBacks = Collections
			.synchronizedList(new ArrayList());

	/** 好友关系变化 */
	private List friendMessageListeners = Collections
			.synchronizedList(new ArrayList());

	/** 将查询到用户信息监听加入黑名单回调 */
	private Map selectUserInfoBlackListeners = Collections
			.synchronizedMap(new HashMap());

	/** 通知监听器 */
	private List noticeMessageListeners = Collections
			.synchronizedList(new ArrayList());

	/**
	 * Standing subscribers that are told the new friend-info version through
	 * notifyFriendInfoUpdate; notifying them does not remove them.
	 */
	private List friendInfoUpdateListeners = Collections
			.synchronizedList(new ArrayList());
	// 根据c语言的loginid得到ctalk的inner id
	private List getJalviRoLoginIdListeners = Collections
			.synchronizedList(new ArrayList());
	// 获取ctalk的inner id
	private List getJalviRoInnerIdListeners = Collections
			.synchronizedList(new ArrayList());
	// 获取多个ctalk的inner id
	private List getBatchJalviRoInnerIdListeners = Collections
			.synchronizedList(new ArrayList());
	/**
	 * Pending game-group lookups keyed by correspondence ID. notifyGetGrpFromGameResult ignores
	 * the keys, answers every entry with the one groupID or error, and removes each entry.
	 */
	private Map getGrpFromGameListeners = Collections
			.synchronizedMap(new HashMap());

	/**
	 * Standing forum notification subscribers. Registration skips a listener that equals one
	 * already in the list, and a notification leaves them all in place.
	 */
	private List forumNotifyMsgListeners = Collections
			.synchronizedList(new ArrayList());

	/** 服务器时间变化 */
	private List serverTimeChangeListeners = Collections
			.synchronizedList(new ArrayList());
	/** 新动态监听 */
	private List dynamicListeners = Collections
			.synchronizedList(new ArrayList());
	/** 公告消息的监听 */
	private List noteMessageListeners = Collections
			.synchronizedList(new ArrayList());
	/**
	 * A single slot rather than a list: registering replaces any earlier listener, unregistering
	 * clears it whatever listener is passed, and notifySearchUserNameResult leaves it set after
	 * answering.
	 */
	private OnSearchUserNameListener searchUserNameListener;

	/**
	 * Shared dispatch for callback maps whose results carry no key. Every entry gets the same
	 * outcome, onSucceed when errCode is null and otherwise onFailed with info, then has its
	 * timeout cancelled and is removed. With three pending kick requests, one server reply
	 * completes all three.
	 */
	@SuppressWarnings("rawtypes")
	private void notifyCallBacks(String info, ErrCode errCode, Iterator it) {
		CallBack callBack = null;
		Map.Entry entry = null;

		while (it.hasNext()) {
			entry = (Map.Entry) it.next();
			callBack = (CallBack) entry.getValue();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			// The timeout is looked up by this callback's hashCode, so it is cancelled only if
			// registerTimeOut was given that same value.
			unRegisterTimeOut(callBack.hashCode());

			// 移除回调
			it.remove();
		}
	}

	/**
	 * 服务器时间变化通知
	 * 
	 * @param serverTime
	 */
	@SuppressWarnings("rawtypes")
	protected void notifyServerTimeChange(long serverTime) {
		// Broadcast to every time subscriber on the caller's thread. Nothing is removed, so each
		// listener hears every later change too.
		OnServerTimeChangeListener listener = null;
		Iterator it = serverTimeChangeListeners.iterator();
		while (it.hasNext()) {
			listener = (OnServerTimeChangeListener) it.next();
			listener.onServerTimeChange(serverTime);
		}
	}

	@SuppressWarnings("rawtypes")
	protected void notifyNoticeMessage(long infoId, long senderID,
			long receiverID, String title, String content, String contentJson,
			long date) {
		// Passes the notice fields through unchanged to each subscriber in registration order;
		// subscribers stay registered.
		OnNoticeMessageListener listener = null;
		Iterator it = noticeMessageListeners.iterator();
		while (it.hasNext()) {
			listener = (OnNoticeMessageListener) it.next();
			listener.processNoticeMessage(infoId, senderID, receiverID, title,
					content, contentJson, date);
		}
	}

	@SuppressWarnings("rawtypes")
	protected void notifyNewDynamic(long gameIdentifyID, long dynamicID,
			DFeedMsgType dfeedMsgType, long dynamicTime) {
		// Fans a new-dynamic event out to each subscriber, passing the game identifier, dynamic
		// ID, type and time as received.
		OnDynamicListener listener = null;
		Iterator it = dynamicListeners.iterator();
		while (it.hasNext()) {
			listener = (OnDynamicListener) it.next();
			listener.onNewDynamic(gameIdentifyID, dynamicID, dfeedMsgType,
					dynamicTime);
		}
	}

	@SuppressWarnings("rawtypes")
	protected void notifyGroupNoticeMessage(long msgID,
			GroupMsgV14 groupNoticeInfo, long sendTime) {
		// Each group notice subscriber receives the message ID, the GroupMsgV14 payload and the
		// send time; none are removed.
		OnGroupNoticeMessageListener listener = null;
		Iterator it = groupNoticeMessageListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGroupNoticeMessageListener) it.next();
			listener.onGroupNoticeMessage(msgID, groupNoticeInfo, sendTime);
		}
	}

	@SuppressWarnings("rawtypes")
	protected void notifyNoteMessage(long msgID, NoteMsgData noteInfo, long noteTime) {
		// Delivers the note payload and its time to every note subscriber; the list is left as it
		// is.
		OnNoteMessageListener listener = null;
		Iterator it = noteMessageListeners.iterator();
		while (it.hasNext()) {
			listener = (OnNoteMessageListener) it.next();
			listener.onNoteNotifyMsg(msgID, noteInfo, noteTime);
		}
		
	}
	
	@SuppressWarnings("rawtypes")
	protected void notifyFriendRelationChange(long versionID,
			RelationInfoMsg info, long changeTime) {
		LogUtils.logInfo("收到邀请添加好友的消息");
		// Unlike the other broadcasts, any timeout stored under a relation listener's hashCode is
		// cancelled here. The listener itself stays in friendMessageListeners, so it also hears
		// later relation changes.
		OnRelationMessageListener listener = null;
		Iterator it = friendMessageListeners.iterator();
		while (it.hasNext()) {
			listener = (OnRelationMessageListener) it.next();
			listener.onFriendRelationChange(versionID, info, changeTime);
			unRegisterTimeOut(listener.hashCode());
		}
	}

	@SuppressWarnings("rawtypes")
	protected void notifyForumNotify(long versionID, String forumClubIDList,
			ForumNotiType forumNotiType, long dateTime) {
		// The forum club ID list is passed on as the single string it arrives as, with the
		// notification type and time.
		OnForumNotifyMsgListener listener = null;
		Iterator it = forumNotifyMsgListeners.iterator();
		while (it.hasNext()) {
			listener = (OnForumNotifyMsgListener) it.next();
			listener.onForumNotifyMsg(versionID, forumClubIDList, forumNotiType,
					dateTime);
		}
	}

	/**
	 * 通知加入群结果
	 * 
	 * @param info
	 * @param errCode
	 */
	protected void notifyJoinResult(long groupID, String info, ErrCode errCode) {
		// The callback is looked up by groupID, so only the join for that group is answered and
		// joins for other groups keep waiting.
		CallBack callBack = (CallBack) joinCallBacks.get(groupID);
		if (callBack != null) {
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(callBack.hashCode());
		}
		// Removal runs even when no callback was found. A reply for a group with no pending join
		// therefore leaves the map unchanged.
		joinCallBacks.remove(groupID);
	}

	/**
	 * 戳回消息字服务器发送给自己的消息
	 * 
	 * @param msgID
	 *            消息ID
	 * @param errInfo
	 *            错误信息
	 * @param errCode
	 *            错误码
	 * @param time
	 *            发送时间
	 */
	@SuppressWarnings("rawtypes")
	protected void notifySendMsgResult(long msgID, String errInfo,
			ErrCode errCode, long time) {
		// Only a listener registered for this exact msgID gets the outcome; on success the server
		// time is passed through onSucceed(time).
		OnSendMsgResultListener listener = (OnSendMsgResultListener) sendMsgResultListeners
				.get(msgID);
		if (listener != null) {
			if (errCode != null) {
				listener.onFailed(errInfo, errCode);
			} else {
				listener.onSucceed(time);
			}

			// 移除监听器
			sendMsgResultListeners.remove(msgID);

			// The listener has already been removed from the map by this point, so a second reply
			// for the same msgID falls to the branch below.
			unRegisterTimeOut(listener.hashCode());

			// 如果不为空代表发送失败
		} else if (errCode != null) {
			// With no per-message listener, a failure is broadcast to every offline send-result
			// subscriber with only msgID and time, leaving out errInfo and errCode. A success for
			// an unknown msgID reaches no one.
			OnSendMsgResultCallBackListener callBackListener = null;
			Iterator it = sendMsgResultCallBackListeners.iterator();
			while (it.hasNext()) {
				callBackListener = (OnSendMsgResultCallBackListener) it.next();
				callBackListener.onSendMsgResultCallBack(msgID, time);
			}
		}
	}

	/**
	 * 调用该函数注意不要在当前线程中做耗时操作 系统消息通知
	 */
	@SuppressWarnings("rawtypes")
	protected void notifySystemMessage(long senderID, String title,
			String content, String contentJson, long date) {
		// Subscribers run one after another on the caller's thread, so each waits for the previous
		// one to return before it is called.
		OnSystemMessageListener listener = null;
		Iterator it = systemMessageListeners.iterator();
		while (it.hasNext()) {
			listener = (OnSystemMessageListener) it.next();
			listener.noticeSysMessage(senderID, title, content, contentJson,
					date);
		}
	}

	/**
	 * 获取群信息回调
	 * 
	 * @param groupInfo
	 * @param errInfo
	 * @param errCode
	 */
	protected void notifyGetGroupInfo(GroupInfo groupInfo, String ticket,
			long groupID, String errInfo, ErrCode errCode) {
		// Only the listener stored under this groupID is answered, with the group and its ticket
		// on success. Its timeout is cancelled, but the entry stays in getGroupInfoListeners until
		// unRegisterOnGetGroupInfoListener removes it, so a later reply for the same group reaches
		// it again.
		OnGetGroupInfoListener listener = (OnGetGroupInfoListener) getGroupInfoListeners
				.get(groupID);
		if (listener != null) {
			if (errCode != null) {
				LogUtils.logInfo("获取组[" + groupID + "]信息失败\t" + errInfo);
				listener.onFailed(errInfo, errCode);
			} else {
				LogUtils.logInfo("获取组[" + groupID + "]信息成功");
				listener.onSucceed(groupInfo, ticket);
			}

			unRegisterTimeOut(listener.hashCode());
		}
	}

	/**
	 * 回调登录结果
	 * 
	 * @param info
	 * @param errInfo
	 * @param errCode
	 * @param loginTime
	 */
	@SuppressWarnings("rawtypes")
	protected void notifyLoginResult(SCLogin info, String errInfo,
			ErrCode errCode, long loginTime) {
		OnLoginListener listener = null;
		// The loop runs over a copy. A listener can then register or unregister login listeners
		// from inside its callback without a ConcurrentModificationException on the shared list.
		List snapshot = new ArrayList(loginListeners);
		Iterator it = snapshot.iterator();
		while (it.hasNext()) {
			listener = (OnLoginListener) it.next();

			if (errCode != null) {
				// On this path the third argument is always false.
				listener.onLoginFailed(errInfo, errCode, false);
			} else {
				listener.onLoginSucceed(info, loginTime);
			}

			unRegisterTimeOut(listener.hashCode());
		}
		// removeAll with the snapshot drops only the listeners that were notified. One added
		// during a callback stays registered for the next login result.
		loginListeners.removeAll(snapshot);
	}

	/** 缓存所有好友 */
	@SuppressWarnings("rawtypes")
	protected void notifyAllFriendsResult(SCRelationListQuery info,
			String errInfo, ErrCode errCode) {
		// Walks the live list, answering each pending query with the same relation list or error
		// and cancelling its timeout before the list is emptied.
		OnGetUserAllFriendsListener listener = null;
		Iterator it = selectAllFriendsListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGetUserAllFriendsListener) it.next();
			if (errCode == null) {
				listener.onSucceed(info);
			} else {
				listener.onFailed(errInfo, errCode);
			}

			unRegisterTimeOut(listener.hashCode());
		}
		selectAllFriendsListeners.clear();
	}

	@SuppressWarnings("rawtypes")
	protected void notifyMessage(String content, long senderID,
			long receivedrID, long infoID, String contentJson,
			long sendTime, boolean isGame, long ttl, boolean isMcMsg) {
		// Forwards every field of a text message, including ttl and the isGame and isMcMsg flags,
		// to each subscriber without changing them; subscribers are not removed.
		OnMessageListener listener = null;
		Iterator it = messageListeners.iterator();
		while (it.hasNext()) {
			listener = (OnMessageListener) it.next();
			listener.processMessage(content, senderID, receivedrID, infoID,
					contentJson, sendTime,isGame, ttl, isMcMsg);
		}
	}

	/** 离开群回调 */
	protected void notifyExitGroupResult(String info, ErrCode errCode) {
		// Exit results carry no correspondence ID, so every pending exit callback receives this
		// one outcome and is then removed.
		notifyCallBacks(info, errCode, exitGroupCallBacks.entrySet().iterator());
	}

	/** 根据用户名返回用户ID */
	protected void notifySearchUserNameResult(long[] userIDs, String errInfo,
			ErrCode errCode) {
		// Answers the single search listener and cancels its timeout. If no listener is set, the
		// user IDs or the error are dropped.
		if (searchUserNameListener != null) {
			if (errCode == null) {
				searchUserNameListener.onSucceed(userIDs);
			} else {
				searchUserNameListener.onFailed(errInfo, errCode);
			}
			unRegisterTimeOut(searchUserNameListener.hashCode());
		}
	}

	/**
	 * 获取群信息回调
	 * 
	 * @param groupInfo
	 * @param errInfo
	 * @param errCode
	 */
	@SuppressWarnings("rawtypes")
	protected void notifyGroupInfosResult(GroupInfo[] groupInfo, String ticket,
			String errInfo, boolean needClear, ErrCode errCode) {
		// Every registered group-list listener receives the same array and ticket, or the same
		// error.
		OnGetGroupInfosListener listener = null;
		Iterator it = groupInfosListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGetGroupInfosListener) it.next();

			if (errCode == null) {
				listener.onSucceed(groupInfo, ticket);
			} else {
				listener.onFailed(errInfo, errCode);
			}

			unRegisterTimeOut(listener.hashCode());
		}

		// With needClear false the listeners stay registered and also receive the next call. True
		// ends the query by emptying the list.
		if (needClear) {
			groupInfosListeners.clear();
		}
	}

	/** 获取好友段位信息 */
	@SuppressWarnings("rawtypes")
	protected void notifyFriendRankListResult(UserGameDetailData[] userDatas,
			long designatedUserID, String errInfo, ErrCode errCode) {
		// All four rank and friend lists share OnGetRankAndFriendListListener, so the third
		// onSucceed argument tags which one is answering: 1 for friend ranks, 2 for game ranks, 3
		// for this game's friends and 4 for all friends. The middle argument carries
		// designatedUserID here, rankCount for game ranks and 0 for the other two.
		OnGetRankAndFriendListListener listener = null;
		Iterator it = friendRankListListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGetRankAndFriendListListener) it.next();
			if (errCode == null) {
				listener.onSucceed(userDatas, designatedUserID, 1);
			} else {
				listener.onFailed(errInfo, errCode);
			}

			unRegisterTimeOut(listener.hashCode());
		}

		friendRankListListeners.clear();
	}

	/** 获取此游戏的全部好友段位信息 */
	@SuppressWarnings("rawtypes")
	protected void notifyOneGameFriendListResult(UserGameDetailData[] userDatas,
			String errInfo, ErrCode errCode) {
		// Tag 3 marks this game's full friend list. There is no designated user or count, so 0 is
		// passed in the middle slot.
		OnGetRankAndFriendListListener listener = null;
		Iterator it = oneGameFriendListListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGetRankAndFriendListListener) it.next();
			if (errCode == null) {
				listener.onSucceed(userDatas, 0, 3);
			} else {
				listener.onFailed(errInfo, errCode);
			}

			unRegisterTimeOut(listener.hashCode());
		}

		oneGameFriendListListeners.clear();
	}

	/** 推荐好友 */
	@SuppressWarnings("rawtypes")
	protected void notifyRecommendFriendsResult(UserInfo[] userInfo,
			String errInfo, ErrCode errCode) {
		// Each recommendation query gets the same UserInfo array or error, and the list is cleared
		// afterwards.
		OnGetRecommendFriendsListener listener = null;
		Iterator it = recommendFriendsListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGetRecommendFriendsListener) it.next();

			if (errCode == null) {
				listener.onSucceed(userInfo);
			} else {
				listener.onFailed(errInfo, errCode);
			}

			unRegisterTimeOut(listener.hashCode());
		}
		recommendFriendsListeners.clear();
	}

	/**
	 * 新动态状态
	 * 
	 * @param userVer 最新动态版本
	 */
	@SuppressWarnings("rawtypes")
	protected void notifyNewDynamicState(long userVer) {
		// Logs the version, then broadcasts it; the subscribers stay registered for later
		// versions.
		LogUtils.logInfo("[[收到最新动态]]" + userVer);
		OnNewDynamicStateMessageListener listener = null;
		Iterator it = newDynamicStateMessageListeners.iterator();
		while (it.hasNext()) {
			listener = (OnNewDynamicStateMessageListener) it.next();
			listener.noticeNewDynamicStateMessage(userVer);
		}
	}

	/**
	 * 根据c语言的loginid得到ctalk的inner id
	 */
	@SuppressWarnings("rawtypes")
	protected void notifyGetJalviRoLoginId(long jalviroInnerID, String errInfo,
			ErrCode errCode) {
		OnGetJalviRoLoginIDListener listener = null;
		// Uses the same snapshot and removeAll pattern as notifyLoginResult. Here the timeout is
		// cancelled before the listener runs, so the timer is stopped before the callback's own
		// work starts.
		List snapshot = new ArrayList(getJalviRoLoginIdListeners);
		Iterator it = snapshot.iterator();
		while (it.hasNext()) {
			listener = (OnGetJalviRoLoginIDListener) it.next();
			unRegisterTimeOut(listener.hashCode());

			if (errCode == null) {
				listener.onGetJalviRoLoginIdSucceed(jalviroInnerID);
			} else {
				listener.onGetJalviRoLoginIdFailed(errInfo, errCode);
			}
		}
		getJalviRoLoginIdListeners.removeAll(snapshot);
	}

	/** 群发送邀请回调 */
	protected void notifyGroupInviteResult(String info, ErrCode errCode) {
		// Invite replies carry no correspondence ID, so every pending group invite callback gets
		// this outcome and is removed.
		notifyCallBacks(info, errCode,
				groupInviteCallBacks.entrySet().iterator());
	}

	/**
	 * 获取多个ctalk的unit id
	 * 
	 * @param jalviroInnerIDInfo
	 * @param errInfo
	 * @param errCode
	 */
	@SuppressWarnings("rawtypes")
	protected void notifyGetBatchJalviRoInnerId(long[] jalviroInnerIDInfo,
			String errInfo, ErrCode errCode) {
		OnGetBatchJalviRoInnerIDListener listener = null;
		// Unlike the two single-ID variants, this walks the live list and clears it afterwards
		// instead of removing a snapshot. A listener added during a callback is therefore cleared
		// along with the rest.
		Iterator it = getBatchJalviRoInnerIdListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGetBatchJalviRoInnerIDListener) it.next();
			unRegisterTimeOut(listener.hashCode());

			if (errCode == null) {
				listener.onGetBatchJalviRoInnerSucceed(jalviroInnerIDInfo);
			} else {
				listener.onGetBatchJalviRoInnerFailed(errInfo, errCode);
			}
		}
		getBatchJalviRoInnerIdListeners.clear();
	}

	/** 非好友的段位列表信息 */
	@SuppressWarnings("rawtypes")
	protected void notifyGameRankListResult(UserGameDetailData[] userInfo,
			long rankCount, String errInfo, ErrCode errCode) {
		// Tag 2 marks the non-friend rank list, and rankCount rides in the middle argument that
		// carries designatedUserID for friend ranks.
		OnGetRankAndFriendListListener listener = null;
		Iterator it = gameRankListListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGetRankAndFriendListListener) it.next();
			if (errCode == null) {
				listener.onSucceed(userInfo, rankCount, 2);
			} else {
				listener.onFailed(errInfo, errCode);
			}

			unRegisterTimeOut(listener.hashCode());
		}
		gameRankListListeners.clear();

	}

	/** 全部好友信息 */
	@SuppressWarnings("rawtypes")
	protected void notifyAllFriendListResult(UserGameDetailData[] userInfo,
			String errInfo, ErrCode errCode) {
		// Tag 4 marks the full friend list, with 0 in the middle slot because this reply has no
		// count or designated user.
		OnGetRankAndFriendListListener listener = null;
		Iterator it = allFriendListListeners.iterator();
		while (it.hasNext()) {
			listener = (OnGetRankAndFriendListListener) it.next();
			if (errCode == null) {
				listener.onSucceed(userInfo, 0, 4);
			} else {
				listener.onFailed(errInfo, errCode);
			}

			unRegisterTimeOut(listener.hashCode());
		}

		allFriendListListeners.clear();
	}

	@SuppressWarnings("rawtypes")
	protected void notifySelectUserInfoResult(UserInfo[] userInfos,
			String errInfo, ErrCode errCode) {
		// An empty or null result cannot be turned into a key. On failure every pending black-list
		// query is failed and removed. On success with no users nothing is answered, and all
		// queries keep waiting.
		if (userInfos == null || userInfos.length == 0) {
			if (errCode != null) {
				// Keys are copied to an array first so entries can be removed by key while
				// looping. remove returns null for a key that is already gone, and the null check
				// skips it.
				Object[] keys = selectUserInfoBlackListeners.keySet().toArray();
				for (int i = 0; i < keys.length; i++) {
					OnSelectUserInfoCallBackListener pending = (OnSelectUserInfoCallBackListener) selectUserInfoBlackListeners
							.remove(keys[i]);
					if (pending != null) {
						pending.onFailed(errInfo, errCode);
						unRegisterTimeOut(pending.hashCode());
					}
				}
			}
			return;
		}
		// The key is rebuilt from the returned users. Their uuids are sorted and formatted with
		// Arrays.toString, so uuids 30, 10 and 20 give the key "[10, 20, 30]". The register side
		// must store its listener under exactly that string, or the reply finds no match.
		long[] userIDs = new long[userInfos.length];
		for (int i = 0; i < userInfos.length; i++) {
			userIDs[i] = userInfos[i].userIdinfo.uuid;
		}
		Arrays.sort(userIDs);
		String key = Arrays.toString(userIDs);
		LogUtils.logInfo("查询时的key:" + key);
		// A result whose key matches no pending query is ignored, and the other queries keep
		// waiting.
		if (selectUserInfoBlackListeners.containsKey(key)) {
			OnSelectUserInfoCallBackListener listener = (OnSelectUserInfoCallBackListener) selectUserInfoBlackListeners
					.get(key);
			if (errCode == null) {
				listener.onSucceed(userInfos);
			} else {
				listener.onFailed(errInfo, errCode);
			}
			unRegisterTimeOut(listener.hashCode());
			// The entry is removed after its timeout is cancelled, so one query is answered once.
			selectUserInfoBlackListeners.remove(key);
		}
	}

	/**
	 * 最新好友信息发生变化
	 * 
	 * @param friendVer
	 *            最新版本号
	 */
	@SuppressWarnings("rawtypes")
	protected void notifyFriendInfoUpdate(long friendVer) {
		// Each subscriber is told the new friend version; the list is not changed.
		OnFriendInfoUpdateMessageListener listener = null;
		Iterator it = friendInfoUpdateListeners.iterator();
		while (it.hasNext()) {
			listener = (OnFriendInfoUpdateMessageListener) it.next();
			listener.noticeFriendInfoUpdate(friendVer);
		}
	}

	/**
	 * 获取c语言的loginid
	 */
	@SuppressWarnings("rawtypes")
	protected void notifyGetJalviRoInnerId(long cLoginID, String errInfo,
			ErrCode errCode) {
		// Same snapshot and removeAll pattern as notifyGetJalviRoLoginId; on success cLoginID is
		// what reaches onGetJalviRoInnerSucceed.
		OnGetJalviRoInnerIDListener listener = null;
		List snapshot = new ArrayList(getJalviRoInnerIdListeners);
		Iterator it = snapshot.iterator();
		while (it.hasNext()) {
			listener = (OnGetJalviRoInnerIDListener) it.next();
			unRegisterTimeOut(listener.hashCode());

			if (errCode == null) {
				listener.onGetJalviRoInnerSucceed(cLoginID);
			} else {
				listener.onGetJalviRoInnerFailed(errInfo, errCode);
			}
		}
		getJalviRoInnerIdListeners.removeAll(snapshot);
	}

	/** 群踢人监听 */
	protected void notifyGroupKickUserResult(String info, ErrCode errCode) {
		// Kick replies are matched to no ID, so every pending kick callback is answered and
		// removed.
		notifyCallBacks(info, errCode,
				groupKickUserCallBacks.entrySet().iterator());
	}

	/** 暴用游戏相关，主要通知程序根据游戏id获得游戏群成功或失败 */
	@SuppressWarnings("rawtypes")
	protected void notifyGetGrpFromGameResult(long groupID, String info,
			ErrCode errCode) {
		OnGetGroupInfoFromGameListener listener = null;
		Iterator it = getGrpFromGameListeners.entrySet().iterator();
		while (it.hasNext()) {
			// The map entry's value is cast straight to OnGetGroupInfoFromGameListener, so only
			// that type may be stored through registerOnGetGrpFromGameListeners.
			listener = (OnGetGroupInfoFromGameListener) ((Map.Entry) it.next())
					.getValue();
			if (errCode == null) {
				listener.onGetGrpFromGameSucceed(groupID);
			} else {
				listener.onGetGrpFromGameFailed(info, errCode);
			}

			unRegisterTimeOut(listener.hashCode());
			// Removing through the entry iterator empties the map as it goes, so after this call
			// no game-group lookup is pending.
			it.remove();
		}
	}

	/** 群更新头像监听 */
	protected void notifyGroupUpdateHeadResult(String info, ErrCode errCode) {
		// Every pending head-update callback receives the same outcome and is dropped.
		notifyCallBacks(info, errCode,
				groupUpdateHeadCallBacks.entrySet().iterator());
	}

	/** 群创名监听 */
	protected void notifyGroupReNameResult(String info, ErrCode errCode) {
		// Rename replies likewise complete all pending rename callbacks at once.
		notifyCallBacks(info, errCode,
				groupReNameCallBacks.entrySet().iterator());
	}

	/** 邀请好友成功 */
	@SuppressWarnings("rawtypes")
	protected void notifyInviteFriendResult(String info, ErrCode errCode) {
		// The same steps as notifyCallBacks, written out inline: every pending friend invite is
		// answered, its timeout cancelled, and the entry removed through the iterator.
		CallBack callBack = null;
		Iterator it = inviteFriendCallBacks.entrySet().iterator();
		while (it.hasNext()) {
			callBack = (CallBack) ((Map.Entry) it.next()).getValue();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(callBack.hashCode());
			it.remove();
		}
	}

	/** 拒绝好友成功 */
	@SuppressWarnings("rawtypes")
	protected void notifyRefuseFriendResult(String info, ErrCode errCode) {
		// Every pending refusal callback gets the outcome and is removed, whatever correspondence
		// ID it was stored under.
		CallBack callBack = null;
		Iterator it = refuseFriendCallBacks.entrySet().iterator();
		while (it.hasNext()) {
			callBack = (CallBack) ((Map.Entry) it.next()).getValue();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(callBack.hashCode());
			it.remove();
		}
	}

	/** 添加好友成功 */
	@SuppressWarnings("rawtypes")
	protected void notifyAddFriendResult(String info, ErrCode errCode) {
		// One reply completes all pending add-friend callbacks; the correspondence ID keys only
		// matter for unregistering early.
		CallBack callBack = null;
		Iterator it = addFriendCallBacks.entrySet().iterator();
		while (it.hasNext()) {
			callBack = (CallBack) ((Map.Entry) it.next()).getValue();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(callBack.hashCode());
			it.remove();
		}
	}

	/** 删除好友成功 */
	@SuppressWarnings("rawtypes")
	protected void notifyDeleteFriendResult(String info, ErrCode errCode) {
		// Deletes are dispatched the same way: all pending callbacks answered, timeouts cancelled,
		// entries removed.
		CallBack callBack = null;
		Iterator it = deleteFriendCallBacks.entrySet().iterator();
		while (it.hasNext()) {
			callBack = (CallBack) ((Map.Entry) it.next()).getValue();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(callBack.hashCode());
			it.remove();
		}
	}

	/** 添加好友到黑名单成功 */
	@SuppressWarnings("rawtypes")
	protected void notifyAddFriendToBlackListResult(String info, ErrCode errCode) {
		// Add-to-blacklist replies reach every pending callback in the map, which is empty
		// afterwards.
		CallBack callBack = null;
		Iterator it = addFriendToBlackListCallBacks.entrySet().iterator();
		while (it.hasNext()) {
			callBack = (CallBack) ((Map.Entry) it.next()).getValue();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(callBack.hashCode());
			it.remove();
		}
	}

	/** 从黑名单删除好友成功 */
	@SuppressWarnings("rawtypes")
	protected void notifyDeleteFriendFromBlackListResult(String info,
			ErrCode errCode) {
		// Remove-from-blacklist replies complete and drop every pending callback.
		CallBack callBack = null;
		Iterator it = deleteFriendFromBlackListCallBacks.entrySet().iterator();
		while (it.hasNext()) {
			callBack = (CallBack) ((Map.Entry) it.next()).getValue();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(callBack.hashCode());
			it.remove();
		}
	}

	/** 更新用户游戏数据 */
	protected void notifyUpdateUserGameDataListResult(String info,
			ErrCode errCode) {
		// This store is a list rather than a map, so callbacks are registered without an ID. Each
		// one receives the outcome and is then removed through the iterator.
		CallBack callBack = null;
		Iterator it = updateUserGameDataListCallBacks.iterator();
		while (it.hasNext()) {
			callBack = (CallBack) it.next();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(callBack.hashCode());
			it.remove();
		}
	}

	/** 更新黑名单用户结果监听 */
	@SuppressWarnings("rawtypes")
	protected void notifyUpdateUserInfoBlackResult(String info, ErrCode errCode) {
		// The callback is read from the entry a second time for the hashCode; it is the same
		// object as callBack, so the same timeout is cancelled.
		CallBack callBack = null;
		Map.Entry entry = null;
		Iterator it = updateUserInfoBlackCallBacks.entrySet().iterator();
		while (it.hasNext()) {
			entry = (Map.Entry) it.next();
			callBack = (CallBack) entry.getValue();
			if (errCode == null) {
				callBack.onSucceed();
			} else {
				callBack.onFailed(info, errCode);
			}

			unRegisterTimeOut(((CallBack) entry.getValue()).hashCode());
			it.remove();
		}
	}

	/** 通知群创建结果 */
	public void onCreateGroupCallBack(long groupID, String errInfo,
			ErrCode errCode) {
		// Public, unlike the notify methods. Each create listener gets the groupID or the error
		// and is then removed, so a registration lasts for one creation result.
		Iterator it = groupCreateListeners.iterator();
		while (it.hasNext()) {
			OnGroupCreateListener groupListener = (OnGroupCreateListener) it
					.next();
			if (errCode == null) {
				groupListener.onCreateSucceed(groupID);
			} else {
				groupListener.onCreateFailed(errInfo, errCode);
			}

			unRegisterTimeOut(groupListener.hashCode());
			it.remove(); // 通知后直接移除
		}
	}

	/** 通知断连情况 */
	public void onDisConnectionCallBack(boolean isActive) {
		// isActive is passed through unchanged. Listeners stay registered, so each one hears every
		// later disconnect.
		OnDisConnectionListener listener = null;
		Iterator it = disConnectionListeners.iterator();
		while (it.hasNext()) {
			listener = (OnDisConnectionListener) it.next();
			listener.onDisconnect(isActive);
		}
	}

	/** 添加好友成功，异步操作 */
	public void registerOnAddFriendListeners(long correspondID,
			CallBack addFriendCallBack) {
		// put replaces a callback already stored under the same correspondID, and the replaced one
		// is never notified.
		this.addFriendCallBacks.put(correspondID, addFriendCallBack);
	}

	/** 添加好友成功到黑名单，异步操作 */
	public void registerOnAddFriendToBlackListListeners(long correspondID,
			CallBack callBack) {
		this.addFriendToBlackListCallBacks.put(correspondID, callBack);
	}

	/** 从黑名单删除好友成功，异步操作 */
	public void registerOnDeleteFriendFromBlackListListeners(
			long correspondID, CallBack callBack) {
		this.deleteFriendFromBlackListCallBacks.put(correspondID, callBack);
	}

	/** 删除好友成功，异步操作 */
	public void registerOnDeleteFriendListeners(long correspondID,
			CallBack callBack) {
		this.deleteFriendCallBacks.put(correspondID, callBack);
	}

	/**
	 * 断连监听器
	 * 
	 * @param listener
	 */
	public void registerOnDisConnectionListener(OnDisConnectionListener listener) {
		// contains compares with equals, so registering the same listener twice keeps one entry
		// and it is notified once per event.
		if (!disConnectionListeners.contains(listener)) {
			disConnectionListeners.add(listener);
		}
	}

	public void registerOnDynamicListener(OnDynamicListener listener) {
		if (!dynamicListeners.contains(listener)) {
			dynamicListeners.add(listener);
		}
	}

	/** 退群监听 */
	public void registerOnExitGroupListener(long correspondID, CallBack callBack) {
		// A second exit request with the same correspondID overwrites the first callback.
		exitGroupCallBacks.put(correspondID, callBack);
	}

	/**
	 * 文件监听器监听器
	 * 
	 * @param listener
	 */
	public void registerOnFileMessageListener(OnFileMessageListener listener) {
		if (!fileMessageListeners.contains(listener)) {
			fileMessageListeners.add(listener);
		}
	}

	/**
	 * 论坛相关通知监听器
	 */
	public void registerOnForumNotifyMsgListener(
			OnForumNotifyMsgListener listener) {
		if (!forumNotifyMsgListeners.contains(listener)) {
			forumNotifyMsgListeners.add(listener);
		}

	}

	/**
	 * 好友信息修改通知
	 * 
	 * @param listener
	 */
	public void registerOnFriendInfoUpdateMsgListener(
			OnFriendInfoUpdateMessageListener listener) {
		if (!friendInfoUpdateListeners.contains(listener)) {
			friendInfoUpdateListeners.add(listener);
		}
	}

	/**
	 * 好友消息的通知
	 */
	public void registerOnFriendMessageListener(OnRelationMessageListener listener) {
		if (!friendMessageListeners.contains(listener)) {
			friendMessageListeners.add(listener);
		}
	}

	/** 获取全部好友列表 */
	public void registerOnGetAllFriendListListeners(
			OnGetRankAndFriendListListener listener) {
		// There is no duplicate check here, unlike registerOnGetRecommendFriendsListener, so a
		// listener added twice receives the next result twice.
		allFriendListListeners.add(listener);
	}

	/**
	 * 获取多个ctalk的unit id
	 * 
	 * @param listener
	 */
	public void registerOnGetBatchJalviRoInnerIDListener(
			OnGetBatchJalviRoInnerIDListener listener) {
		if (!getBatchJalviRoInnerIdListeners.contains(listener)) {
			getBatchJalviRoInnerIdListeners.add(listener);
		}
	}

	/**
	 * 获取c语言的unit id
	 * 
	 * @param listener
	 */
	public void registerOnGetJalviRoInnerIDListener(OnGetJalviRoInnerIDListener listener) {
		if (!getJalviRoInnerIdListeners.contains(listener)) {
			getJalviRoInnerIdListeners.add(listener);
		}
	}

	/**
	 * 根据c语言的loginid得到ctalk的inner id
	 */
	public void registerOnGetJalviRoLoginIDListener(OnGetJalviRoLoginIDListener listener) {
		if (!getJalviRoLoginIdListeners.contains(listener)) {
			getJalviRoLoginIdListeners.add(listener);
		}
	}

	/** 获取好友段位信息 */
	public void registerOnGetFriendRankListListeners(
			OnGetRankAndFriendListListener listener) {
		// Also unchecked for duplicates; the list is emptied after each friend-rank reply.
		friendRankListListeners.add(listener);
	}

	/** 非好友段位信息 */
	public void registerOnGetGameRankListListeners(
			OnGetRankAndFriendListListener listener) {
		// Also unchecked for duplicates; the list is emptied after each game-rank reply.
		gameRankListListeners.add(listener);
	}

	/**
	 * 获取群信息监听器
	 * 
	 * @param listener
	 */
	public void registerOnGetGroupInfoListener(long groupID,
			OnGetGroupInfoListener listener) {
		// Keyed by groupID, so two requests for the same group share one slot and the later
		// listener replaces the earlier one.
		getGroupInfoListeners.put(groupID, listener);
	}

	/**
	 * 获取群信息监听集合
	 * 
	 * @param listener
	 */
	public void registerOnGetGroupInfosListener(
			OnGetGroupInfosListener listener) {
		if (!groupInfosListeners.contains(listener)) {
			groupInfosListeners.add(listener);
		}
	}

	/**
	 * 暴用于游戏，主要用于游戏根据游戏id获取游戏群id
	 * 
	 * @param listener
	 */
	public void registerOnGetGrpFromGameListeners(long correspondID,
			OnGetGroupInfoFromGameListener listener) {
		// The correspondence ID only serves unregistering, since a reply answers every stored
		// listener.
		getGrpFromGameListeners.put(correspondID, listener);
	}

	/** 此游戏的全部好友列表 */
	public void registerOnGetOneGameFrdListListeners(
			OnGetRankAndFriendListListener listener) {
		// Also unchecked for duplicates; the list is emptied after each reply for this game's
		// friend list.
		oneGameFriendListListeners.add(listener);
	}

	/** 推荐好友列表 */
	public void registerOnGetRecommendFriendsListener(
			OnGetRecommendFriendsListener listener) {
		if (!recommendFriendsListeners.contains(listener)) {
			recommendFriendsListeners.add(listener);
		}
	}

	/**
	 * 群创建监听器
	 * 
	 * @param listener
	 */
	public void registerOnGroupCreateListener(OnGroupCreateListener listener) {
		if (!groupCreateListeners.contains(listener)) {
			groupCreateListeners.add(listener);
		}
	}

	/** 群邀请监听 */
	public void registerOnGroupInviteListener(long correspondID,
			CallBack callBack) {
		groupInviteCallBacks.put(correspondID, callBack);
	}

	/** 群踢人监听 */
	public void registerOnGroupKickUserListener(long correspondID,
			CallBack callBack) {
		groupKickUserCallBacks.put(correspondID, callBack);
	}

	/**
	 * 群组通知信息监听器
	 * 
	 * @param listener
	 */
	public void registerOnGroupNoticeMessageListener(
			OnGroupNoticeMessageListener listener) {
		if (!groupNoticeMessageListeners.contains(listener)) {
			groupNoticeMessageListeners.add(listener);
		}
	}

	/** 群创名监听 */
	public void registerOnGroupReNameListener(long correspondID,
			CallBack callBack) {
		groupReNameCallBacks.put(correspondID, callBack);
	}

	/** 群更新头像监听 */
	public void registerOnGroupUpdateHeadListener(long correspondID,
			CallBack callBack) {
		groupUpdateHeadCallBacks.put(correspondID, callBack);
	}

	/** 邀请好友监听器 */
	public void registerOnInviteFriendListener(long correspondID,
			CallBack callBack) {
		inviteFriendCallBacks.put(correspondID, callBack);
	}

	/**
	 * 邀请消息监听器
	 * 
	 * @param listener
	 */
	public void registerOnInviteMessageListener(OnInviteMessageListener listener) {
		if (!inviteMessageListeners.contains(listener)) {
			inviteMessageListeners.add(listener);
		}
	}

	/** 加入群监听 */
	public void registerOnJoinListener(long groupID, CallBack callBack) {
		// A second join for the same group replaces the first callback, so only the latest is
		// answered.
		joinCallBacks.put(groupID, callBack);
	}

	/**
	 * 登录监听器
	 * 
	 * @param listener
	 */
	public void registerOnLoginListener(OnLoginListener listener) {
		// The listener is dropped after the next login result, so it must be registered again
		// before each login.
		if (!this.loginListeners.contains(listener)) {
			this.loginListeners.add(listener);
		}
	}

	/**
	 * 文本消息监听器
	 * 
	 * @param listener
	 */
	public void registerOnMessageListener(OnMessageListener listener) {
		if (!messageListeners.contains(listener)) {
			messageListeners.add(listener);
		}
	}

	/** 最新动态信息状态监听器 */
	public void registerOnNewDynamicStateMessageListener(
			OnNewDynamicStateMessageListener listener) {
		if (!newDynamicStateMessageListeners.contains(listener)) {
			newDynamicStateMessageListeners.add(listener);
		}
	}
	
	/**
	 * 公告消息的监听器
	 * 
	 * @param listener
	 */
	public void registerOnNoteMessageListener(OnNoteMessageListener listener) {
		if (!noteMessageListeners.contains(listener)) {
			noteMessageListeners.add(listener);
		}
	}

	/**
	 * 通知消息监听器
	 * 
	 * @param listener
	 */
	public void registerOnNoticeMessageListener(OnNoticeMessageListener listener) {
		if (!noticeMessageListeners.contains(listener)) {
			noticeMessageListeners.add(listener);
		}
	}

	/** 拒绝好友监听器 */
	public void registerOnRefuseFriendListener(long correspondID,
			CallBack callBack) {
		refuseFriendCallBacks.put(correspondID, callBack);
	}

	/**
	 * 查询用户名后回调监听
	 */

	public void registerOnSearchUserNameListener(
			OnSearchUserNameListener listener) {
		// Replaces whatever listener was set before; only one search can be answered through this
		// slot.
		searchUserNameListener = listener;
	}

	/** 查询全部好友监听器 */
	public void registerOnSelectAllFriendsListener(
			OnGetUserAllFriendsListener listener) {
		if (!selectAllFriendsListeners.contains(listener)) {
			selectAllFriendsListeners.add(listener);
		}
	}

	public void registerOnSelectUserInfoBlackListeners(String key,
			OnSelectUserInfoCallBackListener listener) {
		// The key must be the bracketed, sorted uuid list that notifySelectUserInfoResult builds,
		// for example "[10, 20, 30]", or the reply will not match.
		this.selectUserInfoBlackListeners.put(key, listener);
	}

	public void registerOnSendMsgResultCallBackListener(
			OnSendMsgResultCallBackListener listener) {
		if (!sendMsgResultCallBackListeners.contains(listener)) {
			sendMsgResultCallBackListeners.add(listener);
		}
	}

	/**
	 * 消息离开监听器
	 * 
	 * @param listener
	 */
	public void registerOnSendMsgResultListener(long msgID,
			OnSendMsgResultListener listener) {
		// Stored per msgID and removed when that message's result arrives.
		this.sendMsgResultListeners.put(msgID, listener);
	}

	/** 服务器时间变化监听器 */
	public void registerOnServerTimeChangeListener(
			OnServerTimeChangeListener listener) {
		if (!serverTimeChangeListeners.contains(listener)) {
			serverTimeChangeListeners.add(listener);
		}
	}

	/**
	 * 系统消息监听器
	 * 
	 * @param listener
	 */

	public void registerOnSystemMessageListener(OnSystemMessageListener listener) {
		if (!systemMessageListeners.contains(listener)) {
			systemMessageListeners.add(listener);
		}
	}

	/** 更新用户游戏数据 */
	public void registerOnUpdateUserGameDataListListeners(
			CallBack callBack) {
		// Added without a duplicate check; each reply answers and removes every stored callback.
		updateUserGameDataListCallBacks.add(callBack);
	}

	/** 更新黑名单用户监听 */
	public void registerOnUpdateUserInfoBlackListeners(long correspondID,
			CallBack callBack) {
		// A later callback under the same correspondID replaces the earlier one unanswered.
		this.updateUserInfoBlackCallBacks.put(correspondID, callBack);
	}

	public void registerTimeOut(int hashCode, Timer timer) {
		// The Timer is stored under the given hash code. A different Timer that was already there
		// is cancelled, so at most one Timer per hash code stays live. Storing the same Timer
		// object again does not cancel it.
		Timer old = (Timer) timeOuts.put(hashCode, timer);
		if (old != null && old != timer) {
			old.cancel();
		}
	}

	/** 停止处理 */
	public void stop() {
		// Iterating a synchronizedMap's values view requires holding the map's own lock, which
		// this block takes. clear also runs inside it, so no Timer can be put between the cancel
		// loop and the clear.
		synchronized (timeOuts) {
			Iterator timers = timeOuts.values().iterator();
			while (timers.hasNext()) {
				Timer timer = (Timer) timers.next();
				if (timer != null) {
					timer.cancel();
				}
			}
			timeOuts.clear();
		}
		// Pending callbacks are dropped without being told that processing stopped.
		loginListeners.clear();
		sendMsgResultListeners.clear();
		inviteMessageListeners.clear();
		messageListeners.clear();
		fileMessageListeners.clear();
		disConnectionListeners.clear();

		groupCreateListeners.clear();
		getGroupInfoListeners.clear();
		joinCallBacks.clear();
		groupInviteCallBacks.clear();
		exitGroupCallBacks.clear();
		groupInfosListeners.clear();

		groupNoticeMessageListeners.clear();
		systemMessageListeners.clear();
		newDynamicStateMessageListeners.clear();
		groupKickUserCallBacks.clear();
		groupReNameCallBacks.clear();
		groupUpdateHeadCallBacks.clear();

		friendInfoUpdateListeners.clear();
		addFriendCallBacks.clear();
		addFriendToBlackListCallBacks.clear();

		inviteFriendCallBacks.clear();
		deleteFriendCallBacks.clear();
		deleteFriendFromBlackListCallBacks.clear();
		refuseFriendCallBacks.clear();
		friendMessageListeners.clear();
		selectAllFriendsListeners.clear();

		recommendFriendsListeners.clear();
		updateUserGameDataListCallBacks.clear();

		friendRankListListeners.clear();
		gameRankListListeners.clear();
		oneGameFriendListListeners.clear();
		allFriendListListeners.clear();

		selectUserInfoBlackListeners.clear();
		updateUserInfoBlackCallBacks.clear();

		getJalviRoInnerIdListeners.clear();
		getJalviRoLoginIdListeners.clear();
		getBatchJalviRoInnerIdListeners.clear();
		getGrpFromGameListeners.clear();
		dynamicListeners.clear();
	}

	/** 添加好友成功，反注册 */
	public void unRegisterOnAddFriendListeners(long correspondID) {
		// Removing by key drops the pending callback without calling it.
		this.addFriendCallBacks.remove(correspondID);
	}

	/** 添加好友到黑名单成功，反注册 */
	public void unRegisterOnAddFriendToBlackListListeners(long correspondID) {
		this.addFriendToBlackListCallBacks.remove(correspondID);
	}

	/** 从黑名单删除好友成功，反注册 */
	public void unRegisterOnDeleteFriendFromBlackListListeners(
			long correspondID) {
		this.deleteFriendFromBlackListCallBacks.remove(correspondID);
	}

	/** 删除好友成功，反注册 */
	public void unRegisterOnDeleteFriendListeners(long correspondID) {
		this.deleteFriendCallBacks.remove(correspondID);
	}

	/**
	 * 断连监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnDisConnectionListener(
			OnDisConnectionListener listener) {
		// Removing a listener that is not in the list does nothing.
		this.disConnectionListeners.remove(listener);
	}

	public void unRegisterOnDynamicListener(OnDynamicListener listener) {
		// Removes at most one occurrence of the listener, found by equals.
		if (dynamicListeners.contains(listener)) {
			dynamicListeners.remove(listener);
		}
	}

	/** 退群监听,反注册 */
	public void unRegisterOnExitGroupListener(long correspondID) {
		this.exitGroupCallBacks.remove(correspondID);
	}

	/**
	 * 文件监听器监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnFileMessageListener(OnFileMessageListener listener) {
		this.fileMessageListeners.remove(listener);
	}

	/**
	 * 论坛相关通知监听器
	 */
	public void unRegisterOnForumNotifyMsgListener(
			OnForumNotifyMsgListener listener) {
		if (forumNotifyMsgListeners.contains(listener))
			this.forumNotifyMsgListeners.remove(listener);

	}

	/**
	 * 好友信息修改通知
	 * 
	 * @param listener
	 */

	public void unRegisterOnFriendInfoUpdateMsgListener(
			OnFriendInfoUpdateMessageListener listener) {
		if (friendInfoUpdateListeners.contains(listener))
			this.friendInfoUpdateListeners.remove(listener);
	}

	/**
	 * 好友消息的通知
	 */

	public void unRegisterOnFriendMessageListener(OnRelationMessageListener listener) {
		this.friendMessageListeners.remove(listener);
	}

	/** 获取全部好友列表 */

	public void unRegisterOnGetAllAndFriendListListeners(
			OnGetRankAndFriendListListener listener) {
		this.allFriendListListeners.remove(listener);
	}

	/**
	 * 获取多个ctalk的unit id
	 * 
	 * @param listener
	 */

	public void unRegisterOnGetBatchJalviRoInnerIDListener(
			OnGetBatchJalviRoInnerIDListener listener) {
		if (getBatchJalviRoInnerIdListeners.contains(listener))
			this.getBatchJalviRoInnerIdListeners.remove(listener);
	}

	/**
	 * 获取c语言的unit id
	 * 
	 * @param listener
	 */

	public void unRegisterOnGetJalviRoInnerIDListener(
			OnGetJalviRoInnerIDListener listener) {
		if (getJalviRoInnerIdListeners.contains(listener))
			this.getJalviRoInnerIdListeners.remove(listener);
	}

	/**
	 * 根据c语言的loginid得到ctalk的inner id
	 */

	public void unRegisterOnGetJalviRoLoginIDListener(
			OnGetJalviRoLoginIDListener listener) {
		if (getJalviRoLoginIdListeners.contains(listener))
			this.getJalviRoLoginIdListeners.remove(listener);
	}

	/** 获取好友段位信息 */

	public void unRegisterOnGetFriendRankListListeners(
			OnGetRankAndFriendListListener listener) {
		this.friendRankListListeners.remove(listener);
	}

	/** 非好友段位信息 */

	public void unRegisterOnGetGameRankListListeners(
			OnGetRankAndFriendListListener listener) {
		this.gameRankListListeners.remove(listener);
	}

	/**
	 * 获取群信息监听器
	 */

	public void unRegisterOnGetGroupInfoListener(long groupID) {
		this.getGroupInfoListeners.remove(groupID);
	}

	/**
	 * 获取群信息监听集合
	 * 
	 * @param listener
	 */

	public void unRegisterOnGetGroupInfosListener(
			OnGetGroupInfosListener listener) {
		if (groupInfosListeners.contains(listener))
			this.groupInfosListeners.remove(listener);
	}

	/**
	 * 暴用于游戏，主要用于游戏根据游戏id获取游戏群id
	 */

	public void unRegisterOnGetGrpFromGameListeners(long correspondID) {
		// Drops the stored listener for this correspondence ID without calling it.
		this.getGrpFromGameListeners.remove(correspondID);
	}

	/** 此游戏的全部好友列表 */

	public void unRegisterOnGetOneGameFrdListListeners(
			OnGetRankAndFriendListListener listener) {
		this.oneGameFriendListListeners.remove(listener);
	}

	/** 推荐好友列表 */

	public void unRegisterOnGetRecommendFriendsListener(
			OnGetRecommendFriendsListener listener) {
		if (recommendFriendsListeners.contains(listener))
			this.recommendFriendsListeners.remove(listener);
	}

	/**
	 * 群创建监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnGroupCreateListener(OnGroupCreateListener listener) {
		if (groupCreateListeners.contains(listener))
			this.groupCreateListeners.remove(listener);
	}

	/** 群邀请监听,反注册 */

	public void unRegisterOnGroupInviteListener(long correspondID) {
		this.groupInviteCallBacks.remove(correspondID);
	}

	/** 群踢人监听,反注册 */

	public void unRegisterOnGroupKickUserListener(long correspondID) {
		this.groupKickUserCallBacks.remove(correspondID);
	}

	/**
	 * 群组通知信息监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnGroupNoticeMessageListener(
			OnGroupNoticeMessageListener listener) {
		if (groupNoticeMessageListeners.contains(listener))
			this.groupNoticeMessageListeners.remove(listener);
	}

	/** 群创名监听,反注册 */

	public void unRegisterOnGroupReNameListener(long correspondID) {
		this.groupReNameCallBacks.remove(correspondID);
	}

	/** 群更新头像监听,反注册 */

	public void unRegisterOnGroupUpdateHeadListener(long correspondID) {
		this.groupUpdateHeadCallBacks.remove(correspondID);
	}

	/** 邀请好友监听器,反注册 */

	public void unRegisterOnInviteFriendListener(long correspondID) {
		this.inviteFriendCallBacks.remove(correspondID);
	}

	/**
	 * 邀请消息监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnInviteMessageListener(
			OnInviteMessageListener listener) {
		this.inviteMessageListeners.remove(listener);
	}

	/** 加入群监听 ,反注册*/

	public void unRegisterOnJoinListener(long groupID) {
		// Cancels interest in one group's join result; other groups' joins stay pending.
		this.joinCallBacks.remove(groupID);
	}

	/**
	 * 登录监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnLoginListener(OnLoginListener listener) {
		this.loginListeners.remove(listener);
	}

	/**
	 * 文本消息监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnMessageListener(OnMessageListener listener) {
		this.messageListeners.remove(listener);
	}

	public void unRegisterOnNewDynamicStateMessageListener(
			OnNewDynamicStateMessageListener listener) {
		if (newDynamicStateMessageListeners.contains(listener))
			this.newDynamicStateMessageListeners.remove(listener);
	}
	
	/**
	 * 公告消息监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnNoteMessageListener(OnNoteMessageListener listener) {
		this.noteMessageListeners.remove(listener);
	}

	/**
	 * 通知消息监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnNoticeMessageListener(
			OnNoticeMessageListener listener) {
		if (noticeMessageListeners.contains(listener))
			this.noticeMessageListeners.remove(listener);
	}

	/** 拒绝好友监听器*/

	public void unRegisterOnRefuseFriendListener(long correspondID) {
		this.refuseFriendCallBacks.remove(correspondID);
	}

	/**
	 * 查询用户名后回调监听
	 */

	public void unRegisterOnSearchUserNameListener(
			OnSearchUserNameListener listener) {
		// The argument is ignored; whichever listener is set is cleared.
		this.searchUserNameListener = null;
	}

	/** 查询全部好友监听器 */

	public void unRegisterOnSelectAllFriendsListener(
			OnGetUserAllFriendsListener listener) {
		this.selectAllFriendsListeners.remove(listener);
	}

	/** 根据用户信息返回是否黑名单 */

	public void unRegisterOnSelectUserInfoBlackListeners(String key) {
		// The key must match the string used when registering, for example "[10, 20, 30]".
		this.selectUserInfoBlackListeners.remove(key);
	}

	public void unRegisterOnSendMsgResultCallBackListener(
			OnSendMsgResultCallBackListener listener) {
		sendMsgResultCallBackListeners.remove(listener);
	}

	/**
	 * 消息离开监听器
	 */

	public void unRegisterOnSendMsgResultListener(long msgID) {
		// After this a failure for msgID goes to the offline send-result subscribers instead.
		this.sendMsgResultListeners.remove(msgID);
	}

	/** 服务器时间变化监听器 */
	public void unRegisterOnServerTimeChangeListener(
			OnServerTimeChangeListener listener) {
		this.serverTimeChangeListeners.remove(listener);
	}

	/**
	 * 系统消息监听器
	 * 
	 * @param listener
	 */

	public void unRegisterOnSystemMessageListener(OnSystemMessageListener listener) {
		if (systemMessageListeners.contains(listener))
			this.systemMessageListeners.remove(listener);
	}

	/** 更新用户游戏数据 */

	public void unRegisterOnUpdateUserGameDataListListeners(
			CallBack callBack) {
		this.updateUserGameDataListCallBacks.remove(callBack);
	}

	/** 更新黑名单用户监听,反注册 */

	public void unRegisterOnUpdateUserInfoBlackListeners(long correspondID) {
		this.updateUserInfoBlackCallBacks.remove(correspondID);
	}

	/**
	 * Cancels and removes the Timer stored under this hash code. A hash code with no entry does
	 * nothing and logs nothing.
	 */
	public void unRegisterTimeOut(int hashCode) {
		if (timeOuts.containsKey(hashCode)) {
			Timer timer = (Timer) timeOuts.get(hashCode);
			// registerTimeOut does not reject a null Timer, so the check keeps such an entry from
			// throwing here.
			if (timer != null) {
				timer.cancel();
				// cancel stops the Timer from running further tasks and purge drops cancelled
				// tasks from its queue. The entry is removed only after that.
				timer.purge();
			}
			LogUtils.logInfo("unRegisterTimeOut");
			timeOuts.remove(hashCode);
		}
	}
}
