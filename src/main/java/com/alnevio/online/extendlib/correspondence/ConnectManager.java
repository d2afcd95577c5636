package com.alnevio.online.extendlib.correspondence;

import ZXIN.DFeedMsgType;
import ZXIN.ForumNotiType;
import ZXIN.GameType;
import ZXIN.GroupMsgV14;
import ZXIN.IDTYPE;
import ZXIN.IdInfo;
import ZXIN.NoteMsgData;
import ZXIN.RelationInfoMsg;
import ZXIN.RelationType;
import ZXIN.SCLogin;
import ZXIN.SCRelationListQuery;
import ZXIN.STMTYPE;
import ZXIN.TerminalInfo;
import ZXIN.UserGameDetailData;

import android.content.Context;
import android.os.Handler;

import com.alnevio.SocialManager;
import com.alnevio.correspondence.ChatManager;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.client.type.MsgInfoFlag;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnActionLoginListener;
import com.alnevio.correspondence.interfaces.OnDisConnectionListener;
import com.alnevio.correspondence.interfaces.OnDynamicListener;
import com.alnevio.correspondence.interfaces.OnFileMessageListener;
import com.alnevio.correspondence.interfaces.OnForumNotifyMsgListener;
import com.alnevio.correspondence.interfaces.OnFriendInfoUpdateMessageListener;
import com.alnevio.correspondence.interfaces.OnGroupNoticeMessageListener;
import com.alnevio.correspondence.interfaces.OnInviteMessageListener;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.correspondence.interfaces.OnMessageListener;
import com.alnevio.correspondence.interfaces.OnNoteMessageListener;
import com.alnevio.correspondence.interfaces.OnNoticeMessageListener;
import com.alnevio.correspondence.interfaces.OnRelationMessageListener;
import com.alnevio.correspondence.interfaces.OnSendMsgResultCallBackListener;
import com.alnevio.correspondence.interfaces.OnServerTimeChangeListener;
import com.alnevio.correspondence.interfaces.OnSystemMessageListener;
import com.alnevio.correspondence.utils.DataUtils;
import com.alnevio.correspondence.utils.Utils;
import com.alnevio.interfaces.OnReLoginListener;
import com.alnevio.online.config.Config;
import com.alnevio.online.database.MessageSqLiteHelper;
import com.alnevio.online.domain.Message;
import com.alnevio.online.domain.UserInfo;
import com.alnevio.online.interfaces.OnConnectingListener;
import com.alnevio.online.interfaces.OnCurGroupIdChangeListener;
import com.alnevio.online.interfaces.OnGroupUpdateListener;
import com.alnevio.online.interfaces.OnMessageCallBack;
import com.alnevio.online.interfaces.OnMessageListChangeListener;
import com.alnevio.online.interfaces.OnRelationListChangeListener;
import com.alnevio.online.interfaces.OnUnReadMessageNumChangeListener;
import com.alnevio.online.interfaces.OnUserInfoChangeListener;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.type.FriendInvite;
import com.alnevio.online.type.GroupNoticeType;
import com.alnevio.online.type.MessageType;
import com.alnevio.online.type.MsgContentType;
import com.alnevio.online.type.MsgStatus;
import com.alnevio.online.utils.AppUtils;
import com.alnevio.online.utils.FileUtils;
import com.alnevio.online.utils.GlobalDataEditor;
import com.alnevio.online.utils.GlobalDataManager;
import com.alnevio.online.utils.JsonUtils;
import com.alnevio.online.utils.LogUtils;
import com.alnevio.online.utils.MapCache;
import com.alnevio.online.utils.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectManager implements OnActionLoginListener,
        OnDisConnectionListener, OnDynamicListener,
        OnFileMessageListener, OnForumNotifyMsgListener,
        OnFriendInfoUpdateMessageListener,
        OnGroupNoticeMessageListener, OnInviteMessageListener,
        OnLoginListener, OnMessageListener, OnNoteMessageListener,
        OnNoticeMessageListener, OnRelationMessageListener,
        OnSendMsgResultCallBackListener, OnServerTimeChangeListener, OnSystemMessageListener {
    private static volatile ConnectManager instance;
    protected Handler mainHandler;
    protected ChatManager chatManager;
    protected MessageSqLiteHelper messageDbHelper;
    protected GlobalDataManager preferenceHelper;
    protected final Map chatUnReadNumMap = Collections.synchronizedMap(new HashMap());
    protected final Map groupUnReadNumMap = Collections.synchronizedMap(new HashMap());
    protected ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    protected ExecutorService cachedExecutor;
    protected long sdkUserId = 0;
    protected Map chatMsgMap = Collections.synchronizedMap(new HashMap());
    protected Map groupMsgMap = Collections.synchronizedMap(new HashMap());
    protected Map pendingMsgMap = new HashMap();
    protected HashMap chatCallBackMap = new HashMap();
    protected HashMap groupCallBackMap = new HashMap();
    protected ArrayList groupListChangeListeners = new ArrayList();
    protected ArrayList groupUpdateListeners = new ArrayList();
    protected ArrayList chatListChangeListeners = new ArrayList();
    protected ArrayList unReadNumChangeListeners = new ArrayList();
    protected ArrayList messageListListeners = new ArrayList();
    protected ArrayList reLoginListeners = new ArrayList();
    protected ArrayList connectingListeners = new ArrayList();
    protected ArrayList curGroupIdListeners = new ArrayList();
    protected ArrayList loginListeners = new ArrayList();
    protected long curGroupId = 0;
    protected boolean loggedOut = false;
    protected Context appContext;
    protected ReconnectThread reconnectThread;
    protected ArrayList friendListChangeListeners = new ArrayList();
    protected ArrayList serverTimeListeners = new ArrayList();
    protected ArrayList userInfoChangeListeners = new ArrayList();
    ArrayList inviteCallBacks = new ArrayList();
    ArrayList groupNoticeCallBacks = new ArrayList();
    protected ArrayList forumNotifyListeners = new ArrayList();

    protected ArrayList disConnectionListeners = new ArrayList();
    protected ArrayList noteMessageListeners = new ArrayList();


    protected ArrayList dynamicListeners = new ArrayList();

    AtomicInteger inviteUnReadCount = new AtomicInteger(0);
    private AtomicInteger groupNoticeUnReadCount = new AtomicInteger(0);
    Message inviteMessage;
    private Message groupNoticeMessage;
    protected boolean builtMode = false;
    protected boolean connecting = false;
    protected long loginTime = 0;
    long serverTime;

    LinkedList blackList = new LinkedList();

    protected LinkedList friendsList = new LinkedList();
    protected LinkedList fansList = new LinkedList();
    protected LinkedList idolsList = new LinkedList();
    ArrayList excludeGroupIds = new ArrayList();
    private Map draftMessages = new HashMap();

    private boolean initCacheRequested = false;
    AtomicInteger initCacheStage = new AtomicInteger(0);
    private boolean cacheInitStarted = false;
    private boolean cacheInitEnded = false;
    Runnable chatListRefresher = new MessageListChangeNotifier(this);

    protected ConnectManager(long id, Context context) {
        sdkUserId = id;
        appContext = context;
        initCacheStage.set(0);
        initManagers();
    }


    /**
     * 创建好友邀请消息
     */
    private Message buildFriendInviteMessage(boolean read, long msgId, long time, long userId, String reservedIdInfo, FriendInvite friendInvite) {
        Message msg = new Message(MessageType.FRIEND_INVITE, "", read, userId, true,
                System.currentTimeMillis(), true);
        msg.setMsgId(msgId);
        msg.setMsgContentType(MsgContentType.TEXT);
        msg.setStatus(MsgStatus.STATUS_SUCCESSED);
        msg.setReservedInt(friendInvite.getType());
        msg.setRead(read);
        msg.setReserved(reservedIdInfo);
        msg.setTime(time);

        return msg;
    }

    /**
     * 创建群通知消息，read为true时同时保存并通知
     */
    private Message buildGroupNoticeMessage(boolean read, long msgId,
                                            long groupId, String groupName,
                                            long forUserId, long userId,
                                            String nickName,
                                            String idInfo, GroupNoticeType groupNoticeType, long time) {
        Message message = new Message();
        message.setMsgId(msgId);
        message.setTitle(groupName);
        message.setMsgContentType(MsgContentType.TEXT);
        message.setMessageType(MessageType.GROUP_NOTICE);
        message.setReservedInt(groupNoticeType.getValue());
        message.setContent(nickName);
        message.setToUserId(forUserId);
        message.setToIdInfo(idInfo);
        message.setFromUserId(userId);
        message.setGroupId(groupId);
        message.setTime(time);
        message.setRead(!groupNoticeCallBacks.isEmpty());
        if (read) {
            groupNoticeUnReadCount.incrementAndGet();
            groupNoticeMessage = message;
            getMessageSqLiteHelper(appContext).putData(sdkUserId, message);
            notifyGroupNoticeMessage(groupNoticeMessage);
            updateChatList();
        }
        return message;
    }

    /**
     * 查找来自该用户的好友邀请
     */
    List findInviteMessagesFrom(long userId) {
        List messages = new ArrayList();
        Iterator callBackIterator = inviteCallBacks.iterator();
        while (callBackIterator.hasNext()) {
            OnMessageCallBack onMessageCallBack = (OnMessageCallBack) callBackIterator.next();
            List messageList = onMessageCallBack.getMessageList();
            Iterator iterator = (messageList).iterator();

            while (iterator.hasNext()) {
                Message message = (Message) iterator.next();
                if ((message.getMessageType() == MessageType.FRIEND_INVITE) &&
                        (userId == message.getFromUserId())) {
                    messages.add(message);
                    break;
                }
            }
        }

        return messages;
    }

    private ExecutorService getCachedExecutor() {
        if ((cachedExecutor == null) || (cachedExecutor.isShutdown()) || (cachedExecutor.isTerminated()))
            cachedExecutor = Executors.newCachedThreadPool();
        return cachedExecutor;
    }

    private void initManagers() {
        if (appContext == null) {
            stop();
            AppUtils.releaseResources(appContext, true);
        } else {
            mainHandler = new Handler(appContext.getMainLooper());
            messageDbHelper = new MessageSqLiteHelper(appContext);
            resetChatManager();
        }
    }

    void notifyRelationListChange(int type, boolean isAdd, long userId) {
        mainHandler.post(new RelationListChangeNotifier(this, type, isAdd, userId));
    }

    private void refreshChatUser(long userId) {
        mainHandler.post(new ChatUserRefresher(this, userId));
    }

    private void updateMessageStatus(long msgId, int status, boolean groupMsg) {
        Iterator entryIterator = (groupMsg ? groupCallBackMap.entrySet() : chatCallBackMap.entrySet()).iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            for (OnMessageCallBack callBack : (ArrayList<OnMessageCallBack>) entry.getValue()) {
                for (Message msg : (List<Message>) callBack.getMessageList()) {
                    if (msg.getMessageType() != MessageType.CHAT)
                        break;
                    if (msg.getMsgId() != msgId)
                        continue;
                    msg.setStatus(status);
                    mainHandler.post(new MessageStatusNotifier(this, callBack));
                    break;
                }
            }
        }
    }

    private void updateInviteTime(long userId, long time) {
        Iterator callbackIterator = inviteCallBacks.iterator();

        while (true) {
            if (!callbackIterator.hasNext())
                return;
            OnMessageCallBack onMessageCallBack = (OnMessageCallBack) callbackIterator
                    .next();
            List messageList = onMessageCallBack.getMessageList();
            Iterator messageIterator = messageList.iterator();
            Message msg;

            while (true) {
                if (messageIterator.hasNext()) {
                    msg = (Message) messageIterator.next();
                    if (msg.getMessageType() != MessageType.FRIEND_INVITE
                            || userId != msg.getFromUserId())
                        continue;
                    msg.setTime(time);
                } else {
                    msg = null;
                }
                if (msg != null) {
                    messageList.remove(msg);
                    messageList.add(0, msg);
                }
                break;
            }
        }
    }


    private void notifyChatMessage(long userId, Message msg) {
        mainHandler.post(new MessageCallBackNotifier(this, userId, msg));
    }

    /**
     * 根据消息改变群成员，自己入群时插入一条提示消息
     */
    private void notifyGroupMemberChange(long groupId, boolean isAdd, long[] userIds, long msgId, long time) {
        if (isAdd && userIds != null && containsId(userIds, sdkUserId)) {
            Message message = new Message();
            message.setBuilt(builtMode);
            message.setContent("你已经是群成员了，跟大家打个招呼吧");
            message.setMsgContentType(MsgContentType.HINT);
            message.setUserId(sdkUserId);
            message.setMsgId(msgId);
            message.setGroupId(groupId);
            message.setSingleRead(false);
            message.setRead(false);
            message.setTime(time);
            message.setMessageType(MessageType.CHAT);
            if (groupId > 0) {
                notificationGroupMsg(groupId, message);
            }
        }

        mainHandler.post(new GroupMemberChangeNotifier(this, groupId, isAdd, userIds));
    }

    private static boolean containsId(long[] ids, long id) {
        for (long item : ids) {
            if (item == id)
                return true;
        }
        return false;
    }

    private void updateMessageCallBacks(Message msg) {
        long msgId = msg.getMsgId();
        long groupId = msg.getGroupId();
        long userId = msg.isOneSelf() ? msg.getToUserId() : msg.getFromUserId();

        ArrayList callBacks;
        if (groupId > 0) {
            callBacks = (ArrayList) groupCallBackMap.get(groupId);
        } else {
            callBacks = (ArrayList) chatCallBackMap.get(userId);
        }
        if (callBacks == null)
            return;
        for (OnMessageCallBack callBack : (ArrayList<OnMessageCallBack>) callBacks) {
            for (Message item : (List<Message>) callBack.getMessageList()) {
                if (item.getMsgId() != msgId)
                    continue;
                item.setMessage(msg);
                mainHandler.post(new MessageUpdateNotifier(this, callBack));
                break;
            }
        }
    }


    void handleSendResult(Message message, boolean success, ErrCode errCode, boolean needNotify, CallBack callBack) {
        if (success) {
            message.setStatus(MsgStatus.STATUS_SUCCESSED);
        } else {
            message.setStatus(MsgStatus.STATUS_FAILED);
        }

        if (this.messageDbHelper != null && !this.builtMode) {
            this.messageDbHelper.updateMessage(sdkUserId, message);

        }
        if (!this.builtMode) {
            if (needNotify) {
                updateMessageCallBacks(message);
                updateChatList();
            }
        }
        if (callBack != null) {
            mainHandler.post(new SendResultNotifier(this, success, callBack, errCode));
        }
    }

    /**
     * 在单线程队列中依次执行任务
     */
    private void submitTask(Runnable runnable) {
        synchronized (singleExecutor) {
            if (singleExecutor.isShutdown() || singleExecutor.isTerminated()) {
                singleExecutor = Executors.newSingleThreadExecutor();
            }
        }
        singleExecutor.submit(runnable);
    }

    synchronized void updateIdList(long[] oids, LinkedList ids, boolean isClear) {
        synchronized (ids) {
            if (isClear)
                ids.clear();
            if (oids != null && oids.length > 0) {
                for (long id : oids) {
                    ids.addFirst(id);
                }
            }

        }
    }

    protected void handleMessageSent(Message message, String path) {
    }

    final void initChatCache() {
        LogUtils.logDebug("initChatCache " + System.currentTimeMillis());
        try {
            chatMsgMap.clear();
            chatMsgMap.putAll(messageDbHelper.getMessageList(sdkUserId, builtMode));
            Set keys = chatMsgMap.keySet();
            if (!keys.isEmpty()) {
                for (Iterator keyIterator = keys.iterator(); keyIterator
                        .hasNext(); ) {
                    Long userId = (Long) keyIterator.next();
                    int num = messageDbHelper
                            .getUnReadMessageNum(sdkUserId, builtMode, userId);
                    if (num < 0)
                        num = 0;
                    chatUnReadNumMap.put(userId, num);
                }
                updateChatList();
                updateAllUnReadNum();
            }
        } catch (Exception e) {
            LogUtils.logDebug("initChatCache" + e);
        }
        LogUtils.logDebug("initChatCache end" + System.currentTimeMillis());
    }

    private void refreshGroupChat(long groupId) {
        mainHandler.post(new GroupChatRefresher(this, groupId));
    }

    void notifyInviteMessage(Message message) {
        if (message == null) {
            inviteMessage = getMessageSqLiteHelper(appContext).getLastMessageByMessageType(sdkUserId,
                    builtMode, MessageType.FRIEND_INVITE);
            updateChatList();
        }
        mainHandler.post(new InviteMessageNotifier(this, message));
    }

    final void initGroupChatCache() {
        LogUtils.logDebug("initGroupChatCache " + System.currentTimeMillis());

        try {
            groupMsgMap.clear();
            groupMsgMap.putAll(messageDbHelper.getGroupMessageList(sdkUserId, excludeGroupIds, builtMode));

            Set keys = groupMsgMap.keySet();

            if (!keys.isEmpty()) {
                for (Iterator keyIterator = keys.iterator(); keyIterator
                        .hasNext(); ) {
                    Long groupId = (Long) keyIterator.next();

                    if (getLong(groupId + "|" + sdkUserId) >= 0) {
                        int num = messageDbHelper.getUnReadGroupMessageNum(sdkUserId, builtMode, groupId);

                        if (num < 0) {
                            num = 0;
                        }
                        synchronized (groupUnReadNumMap) {
                            groupUnReadNumMap.put(groupId, num);
                        }
                    }
                }

                updateChatList();
                updateAllUnReadNum();
            }

            for (Iterator iterator = excludeGroupIds.iterator(); iterator.hasNext(); ) {
                Long excludedId = (Long) iterator.next();
                groupUnReadNumMap.remove(excludedId);
                groupMsgMap.remove(excludedId);
            }
        } catch (Exception e) {
            LogUtils.logDebug("initGroupChatCache" + e);
        }

        LogUtils.logDebug("initGroupChatCache end" + System.currentTimeMillis());
    }

    private void notifyGroupNoticeMessage(Message groupNoticeMessage) {
        mainHandler.post(new GroupNoticeMessageNotifier(this, groupNoticeMessage));
    }

    private void refreshGroupNotice(long groupId) {
        mainHandler.post(new GroupNoticeRefresher(this, groupId));
    }

    final void initInviteCache() {
        LogUtils.logDebug("initInviteCache " + System.currentTimeMillis());
        try {
            inviteMessage = getMessageSqLiteHelper(appContext)
                    .getLastMessageByMessageType(sdkUserId, builtMode,
                            MessageType.FRIEND_INVITE);
            inviteUnReadCount.set(messageDbHelper
                    .getUnReadInviteMessageNum(sdkUserId));
        } catch (Exception e) {
            LogUtils.logDebug("initInviteCache " + e);
        }

        if (inviteMessage != null)
            updateChatList();
        LogUtils.logDebug("initInviteCache end" + System.currentTimeMillis());
    }

    private void refreshGroupInfo(long groupId) {
        mainHandler.post(new GroupInfoRefresher(this, groupId));
    }

    final void initGroupNoticeCache() {
        LogUtils.logDebug("initGroupNoticeCache " + System.currentTimeMillis());
        try {
            groupNoticeMessage = getMessageSqLiteHelper(appContext)
                    .getLastMessageByMessageType(sdkUserId, builtMode,
                            MessageType.GROUP_NOTICE);
            groupNoticeUnReadCount.set(messageDbHelper
                    .getUnReadMessageNumByType(sdkUserId,
                            MessageType.GROUP_NOTICE));
        } catch (Exception e) {
            LogUtils.logDebug("initGroupNoticeCache " + e);
        }

        if (groupNoticeMessage != null)
            updateChatList();
        LogUtils.logDebug("initGroupNoticeCache end" + System.currentTimeMillis());
    }


    final void finishCacheInit() {
        cacheInitEnded = true;
        cacheInitStarted = false;
        loginInternal();
    }

    final void initFriendRelation() {

        LogUtils.logDebug("initFriendRelation " + System.currentTimeMillis());
        FileInputStream fis = null;

        try {
            fis = appContext.openFileInput("relation_config_" + sdkUserId);

            byte[] data = new byte[fis.available()];
            fis.read(data, 0, data.length);
            SCRelationListQuery query = (SCRelationListQuery) DataUtils
                    .byteArrayToObject(data,
                            SCRelationListQuery.class);

            updateIdList(query.interFriends, friendsList, true);
            updateIdList(query.idols, idolsList, true);
            updateIdList(query.fans, fansList, true);
            updateIdList(query.blackList, blackList, true);
            notifyRelationListChange(0, true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        LogUtils.logDebug("initFriendRelation end" + System.currentTimeMillis());
    }

    public static ConnectManager getInstance() {
        if (instance == null)
            synchronized (ConnectManager.class) {
                LogUtils.logDebug("ConnectManager getInstance()");
                if (instance == null)
                    instance = new ConnectManager(SocialManager.getLoginUserId(),
                            SessionManager.getInstance().getContext());
            }
        return instance;
    }

    public static ConnectManager getInstance(long sdkUserId, Context context) {
        if (instance == null) {
            synchronized (ConnectManager.class) {
                if (instance == null)
                    instance = new ConnectManager(sdkUserId, context);
            }
        }
        return instance;
    }

    /**
     * 启动重连线程
     */
    private synchronized void startReconnection() {
        System.gc();

        if ((!this.loggedOut) && ((this.reconnectThread == null)
                || (!this.reconnectThread.isAlive()) || (!this.reconnectThread.isRunning()))) {
            this.reconnectThread = new ReconnectThread(this);
            this.reconnectThread.setName("Socket Reconnection Thread");
            this.reconnectThread.start();
        }


    }

    private void loginInternal() {
        if (chatManager == null) return;
        if (chatManager.checkClientConnect()) {
            return;
        }
        if (loggedOut)
            relogin();
        else {
            TerminalInfo info = new TerminalInfo();
            info.width = (short) AppUtils.getCurrentScreenWidth();
            info.height = (short) AppUtils.getCurrentScreenHeight();
            info.system = "android";
            info.manufactor = AppUtils.getManufacturer();
            info.imei = AppUtils.getDeviceId(appContext);
            info.extraInfo = "SocialSdk-Online1.3.2";
            info.models = AppUtils.getModel();

            SessionManager sessionManager = SessionManager.getInstance();
            String url = sessionManager.getResourceUrl();
            loginTime = 0;
            chatManager.login(info, sdkUserId, "", sessionManager.getProductId(), sessionManager.getProjectId(), url != null ? url.getBytes() : null, this, true);
        }
    }

    final void relogin() {
        mainHandler.post(new ReLoginNotifier(this));
    }


    private void refreshGroupMsgList() {
        mainHandler.post(new GroupListRefresher(this));
    }

    /**
     * 加好友
     */
    public void addFriend(long userId, RelationType relationType, int productId, CallBack callBack) {
        AddFriendCallBack addFriendCallBack = new AddFriendCallBack(this, userId, callBack);
        chatManager.addFriend(sdkUserId, userId, relationType, productId, addFriendCallBack);
    }


    public void addFriendToBlackList(long userId, RelationType relationType, int productId, CallBack callBack) {
        AddBlacklistCallBack addBlacklistCallBack = new AddBlacklistCallBack(this, userId, callBack);
        chatManager.addFriendToBlackList(sdkUserId, userId, relationType, productId, addBlacklistCallBack);
    }


    public void addGxcludeGroupId(long groupId) {
        if (!excludeGroupIds.contains(groupId))
            excludeGroupIds.add(Long.valueOf(groupId));

        groupUnReadNumMap.remove(Long.valueOf(groupId));
        groupMsgMap.remove(Long.valueOf(groupId));
    }


    public void addGxcludeGroupId(long... groupIds) {
        if (groupIds != null)
            for (long id : groupIds) {
                if (!excludeGroupIds.contains(id))
                    excludeGroupIds.add(Long.valueOf(id));

                groupUnReadNumMap.remove(Long.valueOf(id));
                groupMsgMap.remove(Long.valueOf(id));
            }
    }

    public void clearGxcludeGroupId() {
        excludeGroupIds.clear();
    }

    public void createDraftTextMessage(String s, long userId, long groupId, long toUserId, boolean isGroup, long time) {
        String key = userId + "|" + groupId;
        Message message = null;
        if ((message = (Message) draftMessages.get(key)) != null) {
            if ((message.getContent()).equals(s))
                return;
            message.setMsgId(Utils.createMsgID(sdkUserId));
            message.setContent(s);
            message.setTime(time <= 0 ? serverTime : time);//服务端时间
            if (groupId > 0)
                groupMsgMap.put(groupId, message);
            else
                chatMsgMap.put(userId, message);
        } else {
            message = new Message();
            message.setMsgId(Utils.createMsgID(sdkUserId));
            message.setUserId(sdkUserId);
            message.setContent(s);
            message.setMessageType(MessageType.CHAT);
            message.setMsgContentType(MsgContentType.TEXT);
            message.setOneSelf(true);
            message.setRead(true);
            message.setReplay(isGroup);
            message.setPlaying(false);
            message.setStatus(MsgStatus.STATUS_SUCCESSED);
            message.setSingleRead(true);
            message.setFromUserId(sdkUserId);
            message.setToUserId(toUserId);
            message.setGroupId(groupId);
            message.setTime(time <= 0 ? serverTime : time);//服务端时间
            if (groupId > 0)
                groupMsgMap.put(groupId, message);
            else
                chatMsgMap.put(userId, message);
        }
        draftMessages.put(key, message);
        if (!excludeGroupIds.contains(groupId))
            updateChatList();
    }


    //删除好友
    public void deleteFriend(long userId, RelationType relationType, int productId, CallBack callBack) {
        DelFriendCallBack delFriendCallBack = new DelFriendCallBack(this, userId, callBack);
        chatManager.deleteFriend(sdkUserId, userId, relationType, productId, delFriendCallBack);
    }

    /**
     * 从黑名单中删除
     */
    public void deleteFriendFromBlackList(long userId, RelationType relationType, int productId, CallBack callBack) {
        DelBlacklistCallBack delBlacklistCallBack = new DelBlacklistCallBack(this, userId, callBack);
        chatManager.deleteFriendFromBlackList(sdkUserId, userId, relationType, productId, delBlacklistCallBack);

    }

    public boolean deleteMessage(long msgId) {
        return (this.messageDbHelper != null) && (this.messageDbHelper.deleteMessage(msgId));
    }

    public void exitGroup(long userId, CallBack callBack) {
        if (this.curGroupId == userId) {
            this.curGroupId = 0;
        }
        if ((this.chatManager != null) && (userId > 0))
            chatManager.exitGroup(userId, new MoveGroupCallBack(this, userId, callBack));
    }

    public List getBlackList() {
        return this.blackList;
    }

    public Map getChatGroupMsgHashMap() {
        return this.groupMsgMap;
    }

    public Map getChatGroupMsgNumHashMap() {
        return this.groupUnReadNumMap;
    }

    public ChatManager getChatManager() {
        return this.chatManager;
    }

    public Map getChatMsgHashMap() {
        return this.chatMsgMap;
    }

    public Map getChatMsgNumHashMap() {
        return this.chatUnReadNumMap;
    }

    public long getCurGroupId() {
        return this.curGroupId;
    }

    public Message getDraftTextMessage(long userId, long groupId) {
        String key = userId + "|" + groupId;
        return (Message) draftMessages.get(key);
    }

    public List getFansList() {
        return this.fansList;
    }

    public List getFriendsList() {
        return this.friendsList;
    }

    public LinkedList getGroupMessageList(long groupId, long msgId) {
        return this.messageDbHelper.getGroupMessageList(sdkUserId, this.builtMode, groupId, msgId, this.pendingMsgMap);
    }

    public Message getGroupNoticeMessage() {
        return this.groupNoticeMessage;
    }

    public LinkedList getGroupNoticeMessageList(long msgId) {
        return this.messageDbHelper.getMessageListByMessageType(sdkUserId, this.builtMode, MessageType.GROUP_NOTICE, msgId, false);
    }

    public int getGroupNoticeUnRead() {
        return this.groupNoticeUnReadCount.get();
    }

    public List getIdolsList() {
        return this.idolsList;
    }

    public Message getInviteMessage() {
        return this.inviteMessage;
    }

    public LinkedList getInviteMessageList(long msgId) {
        return this.messageDbHelper.getMessageListByMessageType(sdkUserId, this.builtMode, MessageType.FRIEND_INVITE, msgId, false);
    }

    public int getInviteUnRead() {
        return this.inviteUnReadCount.get();
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public long getLong(String key) {
        if (this.preferenceHelper == null)
            this.preferenceHelper = GlobalDataManager.getInstance(this.appContext.getApplicationContext());
        return this.preferenceHelper.getLong(key, 0L);
    }

    public LinkedList getMessageList(long userId, long msgId) {
        return this.messageDbHelper.getMessageList(sdkUserId, this.builtMode, userId, msgId, this.pendingMsgMap);
    }

    public LinkedList getMessageListByMessageType(MessageType messageType, long msgId) {
        return this.messageDbHelper.getMessageListByMessageType(sdkUserId, this.builtMode, messageType, msgId, false);
    }

    public MessageSqLiteHelper getMessageSqLiteHelper(Context context) {
        if (messageDbHelper == null)
            messageDbHelper = new MessageSqLiteHelper(context.getApplicationContext());
        return this.messageDbHelper;
    }

    public long getSdkUserId() {
        return sdkUserId;
    }

    public int getUnRead() {
        int total = 0;
        synchronized (this.chatUnReadNumMap) {
            try {
                Iterator iterator = this.chatUnReadNumMap.entrySet().iterator();
                while (true) {
                    if (!iterator.hasNext())
                        return total;
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Integer value = (Integer) entry.getValue();
                    Long key = (Long) entry.getKey();
                    if ((value == null) || (key == null))
                        continue;
                    total += value.intValue();
                }
            } catch (Exception e) {
                return total;
            }
        }
    }

    public int getUnReadGroup() {
        int total = 0;
        synchronized (this.groupUnReadNumMap) {
            try {
                Iterator iterator = this.groupUnReadNumMap.entrySet()
                        .iterator();
                while (true) {
                    if (!iterator.hasNext())
                        return total;
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Integer value = (Integer) entry.getValue();
                    Long key = (Long) entry.getKey();
                    if ((value == null) || (key == null))
                        continue;
                    total += value.intValue();
                }
            } catch (Exception e) {
                return total;
            }
        }
    }


    public LinkedList getUnReadGroupReplayMessageList(long groupId) {
        return this.messageDbHelper.getUnReadGroupReplayMessageList(sdkUserId, groupId, this.builtMode);
    }

    public synchronized void getUserAllFriends(RelationType relationType, int flag, CallBack callBack) {
        this.chatManager.selectUserAllFriends(sdkUserId, relationType, flag,
                new RelationListQueryListener(this, callBack));
    }

    /**
     * 踢人
     */
    public void groupKickUser(long groupId, long[] userIds, CallBack callBack) {
        this.chatManager.groupkickUser(groupId, userIds,
                new ConnectCallBack(this, callBack));
    }


    public void groupUpdateHead(long groupId, byte[] pictureData, CallBack callBack) {
        if (pictureData == null)
            return;
        this.chatManager.groupUpdateHead(groupId,
                pictureData, new GroupCallBack(this,
                        callBack));
    }

    public void initGetCacheMessage() {
        initGetCacheMessage(false);
    }

    public synchronized void initGetCacheMessage(boolean queue) {
        if (cacheInitStarted) return;
        cacheInitStarted = true;
        LogUtils.logDebug("initGetCacheMessage " + queue);
        if (messageDbHelper == null)
            messageDbHelper = new MessageSqLiteHelper(appContext);
        if (!queue) {
            initChatCache();
            initGroupChatCache();
            initInviteCache();
            initGroupNoticeCache();
            initFriendRelation();
            initCacheStage.set(5);
            if (initCacheStage.get() == 5) {
                finishCacheInit();
            }
        } else {
            getCachedExecutor().submit(new HeartbeatTask(this));
            getCachedExecutor().submit(new ConnectRetryTask(this));
            getCachedExecutor().submit(new ReconnectCheckTask(this));
            getCachedExecutor().submit(new ReconnectCheckTaskB(this));
            getCachedExecutor().submit(new ReconnectCheckTaskC(this));
        }
    }

    public void inviteFriend(long userId, int flag, CallBack callBack) {
        ForwardCallBack forwardCallBack = new ForwardCallBack(this, callBack);
        this.chatManager.inViteFriend(sdkUserId, userId, SessionManager.getInstance().getProductId(), flag, forwardCallBack);
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isInitCacheEnd() {
        return this.cacheInitEnded;
    }

    public boolean isNeeadGetUserAllFriend() {
        return (this.blackList.isEmpty()) && (this.fansList.isEmpty()) && (this.idolsList.isEmpty()) && (this.friendsList.isEmpty());
    }

    @Override
    public void noticeFriendInfoUpdate(long userId) {
        mainHandler.post(new FriendInfoUpdateNotifier(this, userId));
    }

    public void noticeGroupMove(long groupId) {
        groupMsgMap.remove(Long.valueOf(groupId));
        subtractGroupUnReadNum(groupId, true);
        updateUnReadGroupNum();
        mainHandler.post(new GroupMoveNotifier(this, groupId));
    }


    @Override
    public void noticeSysMessage(long msgId, String title, String content, String extra,
                                 long time) {

    }

    public synchronized void notificationGroupMsg(long groupId, Message message) {
        long msgId = message.getMsgId();
        if (!this.builtMode) {
            messageDbHelper = getMessageSqLiteHelper(appContext);
            if (messageDbHelper.hasData(sdkUserId, msgId)) {
                messageDbHelper.updateMessageTime(sdkUserId, message);
                return;
            }

        }
        boolean isCurGroupId = (SessionManager.getInstance().getProductIdValue() == groupId);
        boolean isShowGroupChat = true;

        if (!isCurGroupId) {
            if (!this.excludeGroupIds.contains(groupId)) {
                this.groupMsgMap.put(groupId, message);
            } else {
                isShowGroupChat = false;
            }

        }

        if (this.groupCallBackMap.containsKey(groupId)) {
            message.setRead(true);
            updateGroupMessageCallBackMap(groupId, message);
        } else if (!isCurGroupId && isShowGroupChat) {
            if (getLong(groupId + "|" + sdkUserId) >= 0) {
                synchronized (groupUnReadNumMap) {
                    int unReadNum = 0;
                    if (groupUnReadNumMap.containsKey(groupId)) {
                        unReadNum = (Integer) groupUnReadNumMap.get(groupId);
                    }
                    groupUnReadNumMap.put(groupId, unReadNum + 1);
                }
                updateUnReadGroupNum();
                updateAllUnReadNum();
            } else {
                message.setRead(true);
            }
        }
        if (!this.builtMode) {
            messageDbHelper.putData(sdkUserId, message);
            if (!isCurGroupId && isShowGroupChat) {
                refreshGroupMsgList();
                updateChatList();
            }
        }

    }

    public synchronized void notificationMsg(long userId, Message message, boolean isSelf) {
        if (userId == sdkUserId)
            return;

        long msgId = message.getMsgId();
        if (!this.builtMode) {
            messageDbHelper = getMessageSqLiteHelper(appContext);
            if (messageDbHelper.hasData(sdkUserId, msgId)) {
                messageDbHelper.updateMessageTime(sdkUserId, message);
                return;
            }
        }
        if (MapCache.getFirstCache().containsKey(userId)) {
            UserInfo info = (UserInfo) MapCache.getFirstCache().get(userId);
            message.setTitle("" + info.getNickName());
        }

        message.setMsgId(msgId);
        this.chatMsgMap.put(userId, message);

        if (this.chatCallBackMap.containsKey(userId)) {
            message.setRead(!this.builtMode);
            messageDbHelper.putData(sdkUserId, message);
            if (isSelf) {
                Message m = messageDbHelper.getLastMessage(sdkUserId, this.builtMode, userId);
                this.chatMsgMap.put(userId, m == null ? message : m);
            }
            updateMessageCallBackMap(userId, message);
        } else {
            messageDbHelper.putData(sdkUserId, message);
            if (isSelf) {
                Message msg = messageDbHelper.getLastMessage(sdkUserId,
                        this.builtMode, userId);
                this.chatMsgMap.put(userId, msg != null ? msg : message);
                this.chatUnReadNumMap
                        .put(userId, messageDbHelper
                                .getUnReadMessageNum(sdkUserId,
                                        this.builtMode, userId));
            } else {
                int unReadNum = 0;
                if (this.chatUnReadNumMap.containsKey(userId)) {
                    unReadNum = (Integer) this.chatUnReadNumMap.get(userId);
                }
                this.chatUnReadNumMap.put(userId, unReadNum + 1);
            }
            updateAllUnReadNum();
        }
        if (!this.builtMode)
            updateChatList();
    }

    @Override
    public void onActionLoginSucceed(long userId) {
        stopReconnectionThread();
        this.chatManager.registerOnMessageListener(this);
        this.chatManager.registerOnSendMsgResultCallBackListener(this);
        this.chatManager.registerOnFileMessageListener(this);
        this.chatManager.registerOnDisConnectionListener(this);
        this.chatManager.setOnActionLoginListener(this);
        this.chatManager.registerOnServerTimeChangeListener(this);
        if (this.curGroupId > 0)
            this.chatManager.joinGroup(this.curGroupId, null);
        if (!this.builtMode) {
            this.chatManager.registerOnInviteMessageListener(this);
            this.chatManager.registerOnGroupNoticeMessageListener(this);
            this.chatManager.registerOnSystemMessageListener(this);
            this.chatManager.registerOnNoticeMessageListener(this);
            this.chatManager.registerOnFriendMessageListener(this);
            this.chatManager.registerOnFriendInfoUpdateListener(this);
            this.chatManager.registerOnDynamicListener(this);
            this.chatManager.registerOnForumNotifyMsgListener(this);
            this.chatManager.registerOnNoteMessageListener(this);
            if (SessionManager.getInstance().isLoadRelation())
                getUserAllFriends(RelationType.singleDirection, 1, null);
        }
    }

    @Override
    public void onDisconnect(boolean isLoggedOut) {
        this.messageDbHelper.updateMessageStatus(this.builtMode);
        this.loggedOut = isLoggedOut;

        mainHandler.post(new DisconnectNotifier(this, isLoggedOut));

        if (this.loggedOut)
            relogin();
        else
            startReconnection();
    }

    @Override
    public void onForumNotifyMsg(long forumId, String content, ForumNotiType type, long time) {
        mainHandler.post(new ForumNotifyNotifier(this, forumId, content, type, time));
    }

    /**
     * 服务器推送的好友关系变化
     */
    @Override
    public synchronized void onFriendRelationChange(long messageId, RelationInfoMsg relationInfoMsg, long time) {
        if (relationInfoMsg == null)
            return;
        long userId = relationInfoMsg.fromId;
        String content = relationInfoMsg.strGameId;
        switch (relationInfoMsg.type) {
            case FriendMsgAddFriend://加好友之后
                if ((idolsList.contains(userId)) || (friendsList.contains(userId))) {
                    idolsList.remove(Long.valueOf(userId));
                    notifyRelationListChange(3, false, userId);
                    if (!friendsList.contains(userId)) {
                        friendsList.addFirst(userId);
                    }
                    notifyRelationListChange(2, true, userId);
                    if (messageDbHelper != null) {
                        messageDbHelper.deleteOpsMessage(sdkUserId, userId, builtMode);
                        Message message = messageDbHelper.createChatMsgOps(messageId, sdkUserId, userId, builtMode, time);
                        message.setContent("你们已经成为了好友");
                        notificationMsg(userId, message, true);
                    }

                } else {
                    if (!fansList.contains(userId)) {
                        fansList.addFirst(userId);
                        notifyRelationListChange(1, true, userId);
                    }

                    if (getMessageSqLiteHelper(appContext).updateInviteMessageState(sdkUserId, true, false,
                            time, userId, FriendInvite.FRIEND_INVITE)) {
                        inviteUnReadCount.set(messageDbHelper
                                .getUnReadInviteMessageNum(sdkUserId));
                        updateInviteTime(userId, time);
                        notifyInviteMessage(null);
                    } else {
                        inviteUnReadCount.incrementAndGet();
                        Message inviteMsg = buildFriendInviteMessage(!this.inviteCallBacks.isEmpty(), messageId, time, userId, content, FriendInvite.FRIEND_INVITE);
                        messageDbHelper.putData(sdkUserId, inviteMsg);
                        notifyInviteMessage(null);

                    }
                }
                break;
            case FriendMsgDelFriend://删除好友之后
                if (friendsList.contains(userId)) {
                    friendsList.remove(Long.valueOf(userId));
                    notifyRelationListChange(2, false, userId);

                    if (!idolsList.contains(userId)) {
                        idolsList.addFirst(userId);
                        notifyRelationListChange(3, true, userId);

                    }
                } else if (fansList.contains(userId)) {
                    fansList.remove(Long.valueOf(userId));
                    notifyRelationListChange(1, false, userId);
                }
                break;
            case FriendMsgAddBlackList://加黑名单之后
                if (friendsList.contains(userId)) {
                    friendsList.remove(Long.valueOf(userId));
                    notifyRelationListChange(2, false, userId);
                }
                if (fansList.contains(userId)) {
                    fansList.remove(Long.valueOf(userId));
                    notifyRelationListChange(1, false, userId);
                }
                if (idolsList.contains(userId)) {
                    idolsList.remove(Long.valueOf(userId));
                    notifyRelationListChange(3, false, userId);
                }

                break;
            default:
                break;
        }
    }


    /**
     * 服务端推送的群通知
     */
    @Override
    public void onGroupNoticeMessage(long messageId, GroupMsgV14 groupMessageV14, long time) {
        String content = "";

        long groupId = groupMessageV14.grpId;
        String groupName = groupMessageV14.grpName;
        updateGroupName(groupId, groupName);
        long fromId = groupMessageV14.fromId;
        Long toId = null;
        long[] toIds = groupMessageV14.toIds;
        if ((toIds != null) && (toIds.length > 0)) {
            toId = toIds[0];
            content = JsonUtils.toJsonArray(toIds);
        }
        long[] blakIds = groupMessageV14.blakIds;
        Long forId = null;
        if ((blakIds != null) && (blakIds.length > 0))
            forId = blakIds[0];
        long[] resvrLongs = groupMessageV14.resvrLongs;
        boolean hasResLong = false;
        if (resvrLongs != null) {
            Arrays.sort(resvrLongs);
            int index = Arrays.binarySearch(resvrLongs, sdkUserId);
            if (index >= 0)
                hasResLong = true;
        }

        String inviteSeqNo = groupMessageV14.inviteSeqNo;

        long[] unFriendIds = groupMessageV14.unFrindIds;

        switch (groupMessageV14.type) {
            case GROUPREMOVEEX:
            case GROUPREMOVE:
                this.noticeGroupMove(groupId);
                break;
            case GROUPMSGJOIN:
                notifyGroupMemberChange(groupId, true, new long[]{
                        fromId
                }, messageId, time);
                if (hasResLong) {
                    buildGroupNoticeMessage(true, messageId, groupId,
                            groupName, toId != null ? toId : 0, fromId, content,
                            inviteSeqNo, GroupNoticeType.GROUP_USER_JOIN, time);
                }
                break;
            case GROUPMSGEXITEX:
            case GROUPMSGEXIT:
                if (fromId == 0) {
                    if (hasResLong) {
                        buildGroupNoticeMessage(true, messageId, groupId,
                                groupName, toId != null ? toId : 0, fromId,
                                content, inviteSeqNo,
                                GroupNoticeType.GROUP_USER_EXIT, time);
                    }
                } else {
                    boolean isContact = false;
                    if (toIds != null) {
                        Arrays.sort(toIds);
                        int index = Arrays.binarySearch(toIds, sdkUserId);
                        if (index >= 0)
                            isContact = true;
                    }
                    if (hasResLong || isContact) {
                        buildGroupNoticeMessage(true, messageId, groupId,
                                groupName, toId != null ? toId : 0, fromId,
                                content, inviteSeqNo,
                                GroupNoticeType.GROUP_USER_KICK, time);
                        if (isContact)
                            this.noticeGroupMove(groupId);
                    }
                }
                notifyGroupMemberChange(groupId, false, toIds, messageId,
                        time);
                break;
            case GROUPUPDATEEX:
            case GROUPUPDATE:
                this.refreshGroupInfo(groupId);
                break;
            case GROUPMSGRENAME:
                this.refreshGroupInfo(groupId);
                break;
            case GROUPMSGCHGIMG:
                this.refreshGroupInfo(groupId);
                break;
            case GROUPMSGUSRACTIVEAPPLY:
                if (!this.updateGroupNoticeTime(groupId, true, false,
                        sdkUserId, fromId, 0, inviteSeqNo,
                        GroupNoticeType.GROUP_USER_JOIN_FOR, time)) {
                    this.buildGroupNoticeMessage(true, messageId, groupId,
                            groupName, 0, fromId, content,
                            inviteSeqNo,
                            GroupNoticeType.GROUP_USER_JOIN_FOR, time);
                } else {
                    this.initGroupNoticeCache();
                }
                break;
            case GROUPMSGADMINAGREEACTIVEAPPLY:
                if (hasResLong) {
                    if (toId != null) {
                        this.updateGroupNoticeMessage(groupId, toId,
                                0, fromId + "",
                                GroupNoticeType.GROUP_USER_JOIN_FOR,
                                GroupNoticeType.GROUP_USER_JOIN_FOR_AGREED);
                    }
                    this.buildGroupNoticeMessage(true, messageId, groupId,
                            groupName, fromId, toId != null ? toId : 0,
                            content, inviteSeqNo,
                            GroupNoticeType.GROUP_USER_JOIN,
                            time);
                }
                notifyGroupMemberChange(groupId, true, toIds, messageId,
                        time);
                break;
            case GROUPMMSBEINVITEDCHOICEOP://受邀者选择之后
                if (!this.updateGroupNoticeTime(groupId, true, false,
                        sdkUserId, fromId, toId != null ? toId : 0,
                        inviteSeqNo,
                        GroupNoticeType.GROUP_USER_INVITE, time)) {
                    this.buildGroupNoticeMessage(true, messageId, groupId,
                            groupName, toId != null ? toId : 0, fromId,
                            content, inviteSeqNo,
                            GroupNoticeType.GROUP_USER_INVITE, time);
                } else {
                    this.initGroupNoticeCache();
                }
                break;
            case GROUPMMSADMINCHOICEOP:
                this.buildGroupNoticeMessage(true, messageId, groupId,
                        groupName, toId != null ? toId : 0, fromId, content,
                        inviteSeqNo,
                        GroupNoticeType.GROUP_USER_INVITE_AGREED_FOR,
                        time);
                break;
            case GROUPMMSADMINAGREEINVITE:
                if (hasResLong) {
                    if (toId != null)
                        this.updateGroupNoticeMessage(groupId,
                                forId != null ? forId : 0, toId,
                                fromId + "",
                                GroupNoticeType.GROUP_USER_INVITE_AGREED_FOR,
                                GroupNoticeType.GROUP_USER_INVITE_AGREED_FOR_AGREED);
                    this.buildGroupNoticeMessage(true, messageId, groupId,
                            groupName, toId != null ? toId : 0, fromId,
                            content, inviteSeqNo,
                            GroupNoticeType.GROUP_USER_JOIN, time);
                }
                notifyGroupMemberChange(groupId, true, toIds, messageId,
                        time);
                break;
            case GROUPMSGNOTICECHG:
                this.refreshGroupNotice(groupId);
                break;
            case GROUPMSGADMINCHG:
                if (toIds != null) {
                    Arrays.sort(toIds);
                    int index = Arrays.binarySearch(toIds, sdkUserId);
                    boolean isContact = false;
                    if (index >= 0)
                        isContact = true;
                    if (hasResLong) {
                        for (long para : toIds) {
                            buildGroupNoticeMessage(true, messageId, groupId, groupName, para, fromId, content, inviteSeqNo, GroupNoticeType.GROUP_ADMIN_CHANGE_ADD, time);
                        }

                    } else if (isContact) {
                        buildGroupNoticeMessage(true, messageId, groupId,
                                groupName, sdkUserId, fromId, content,
                                inviteSeqNo, GroupNoticeType.GROUP_ADMIN_CHANGE_ADD,
                                time);
                    }
                }
                if (unFriendIds != null) {
                    Arrays.sort(unFriendIds);
                    int index = Arrays.binarySearch(unFriendIds, sdkUserId);
                    boolean isContact = false;
                    if (index >= 0)
                        isContact = true;
                    if (hasResLong) {
                        for (long para : unFriendIds) {
                            buildGroupNoticeMessage(true, messageId, groupId, groupName, para, fromId, content, inviteSeqNo, GroupNoticeType.GROUP_ADMIN_CHANGE_DEL, time);
                        }
                    } else if (isContact) {
                        buildGroupNoticeMessage(true, messageId, groupId,
                                groupName, sdkUserId, fromId, content,
                                inviteSeqNo, GroupNoticeType.GROUP_ADMIN_CHANGE_DEL,
                                time);
                    }
                }
                notifyGroupMemberChange(groupId, true, null, messageId, time);
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoginFailed(String content, ErrCode errCode, boolean isLoggedOut) {

        connecting = false;
        loggedOut = isLoggedOut;
        if (loggedOut) {
            stopReconnectionThread();
            mainHandler.post(new LoggedOutNotifier(this));
        } else {
            startReconnection();
        }

        mainHandler.post(new LoginFailedNotifier(this, content, errCode, isLoggedOut));
    }

    @Override
    public void onLoginSucceed(SCLogin login, long loginTime) {

        this.loginTime = loginTime;
        connecting = false;
        stopReconnectionThread();
        onServerTimeChange(loginTime);
        this.chatManager.registerOnMessageListener(this);
        this.chatManager.registerOnSendMsgResultCallBackListener(this);
        this.chatManager.registerOnFileMessageListener(this);
        this.chatManager.registerOnDisConnectionListener(this);
        this.chatManager.setOnActionLoginListener(this);
        this.chatManager
                .registerOnServerTimeChangeListener(this);
        if (this.curGroupId > 0)
            this.chatManager.joinGroup(this.curGroupId, null);

        mainHandler.post(new LoginSucceedNotifier(this, login));
        if (!this.builtMode) {
            UserGameDetailData userGameDetailData = new UserGameDetailData(
                    new IdInfo(sdkUserId,
                            IDTYPE.IDNA, "0"), SessionManager.getInstance().getProductId(), GameType.ONLINE,
                    System.currentTimeMillis(), null, null, null);

            this.chatManager.updateUserGameData(userGameDetailData, null);
            this.chatManager.registerOnInviteMessageListener(this);
            this.chatManager.registerOnGroupNoticeMessageListener(this);
            this.chatManager.registerOnSystemMessageListener(this);
            this.chatManager.registerOnNoticeMessageListener(this);
            this.chatManager.registerOnFriendMessageListener(this);
            this.chatManager.registerOnFriendInfoUpdateListener(this);
            this.chatManager.registerOnDynamicListener(this);
            this.chatManager.registerOnForumNotifyMsgListener(this);
            this.chatManager.registerOnNoteMessageListener(this);
            if (SessionManager.getInstance().isLoadRelation())
                getUserAllFriends(RelationType.singleDirection,
                        1, null);
        }
    }

    @Override
    public void onNewDynamic(long userId, long dynamicId, DFeedMsgType type, long time) {
        mainHandler.post(new DynamicNotifier(this, userId, dynamicId, type, time));
    }

    @Override
    public void onNoteNotifyMsg(long msgId, NoteMsgData noteMsgData, long time) {
        mainHandler.post(new NoteMessageNotifier(this, msgId, noteMsgData, time));
    }

    @Override
    public void onSendMsgResultCallBack(long msgId, long time) {

        this.messageDbHelper.updateMessageStatusAndTime(sdkUserId, msgId,
                1, time);

        updateMessageStatus(msgId, 1, true);//群消息的回调
        updateMessageStatus(msgId, 1, false);//个人消息的回调
    }

    @Override
    public void onServerTimeChange(long time) {

        this.serverTime = time;
        mainHandler.post(new ServerTimeNotifier(this, time));
    }

    @Override
    public void processInviteMessage(long msgId, long groupId, long fromId,
                                     long[] toIds, String idInfo, long time) {

    }

    /**
     * 开始接收文件消息
     */
    @Override
    public void processMessage(long msgId, long groupId, long userId, String idInfo, long toUserId, boolean isReplay,
                               STMTYPE stmtype, long time) {

        if (userId == sdkUserId) {
            Message msg = messageDbHelper.getMessage(sdkUserId, msgId);
            if ((msg != null) && (msg.getStatus() == MsgStatus.STATUS_SUCCESSED) && (FileUtils.isFile(msg.getContent())))
                return;
        }

        Message message = new Message();
        message.setReservedIdInfo(idInfo);
        message.setBuilt(this.builtMode);
        message.setMessageType(MessageType.CHAT);
        message.setUserId(sdkUserId);
        message.setMsgId(msgId);
        message.setGroupId(groupId);
        message.setFromUserId(userId);
        message.setToUserId(toUserId);
        message.setSingleRead(false);
        message.setRead(false);
        message.setTime(time);
        message.setReplay(isReplay);
        message.setOneSelf(userId == sdkUserId);
        MsgContentType type = null;
        switch (stmtype) {
            case STREAMPTT:
                type = MsgContentType.VOICE;
                break;
            case STREAMGRF:
                type = MsgContentType.PIC;
                break;
            case STREAMPIC:
                type = MsgContentType.PIC;
                break;
            case STREAMZIPH:
                type = MsgContentType.ZIP;
                break;
            default:
                break;
        }
        message.setMsgContentType(type);
        message.setStatus(MsgStatus.STATUS_GOING);
        this.pendingMsgMap.put(msgId, message);
        if (!this.builtMode)
            if (groupId > 0)
                notificationGroupMsg(groupId, message);
            else
                notificationMsg(userId, message, false);
    }


    /**
     * 收到文本消息
     */
    @Override
    public void processMessage(String content, long msgId, long groupId, long fromUserId,
                               String identify, long targetid, boolean flag, long time,
                               boolean picture) {
        Message message = new Message();
        message.setReservedIdInfo(identify);
        message.setBuilt(this.builtMode);
        message.setContent(content);
        if (picture) {
            message.setReserved(content);
            message.setMsgContentType(MsgContentType.GIF);
        } else {
            message.setMsgContentType(MsgContentType.TEXT);
        }
        message.setUserId(sdkUserId);
        message.setMsgId(msgId);
        message.setGroupId(groupId);
        message.setFromUserId(fromUserId);
        message.setToUserId(targetid);
        message.setSingleRead(false);
        message.setRead(false);
        message.setTime(time);
        message.setReplay(flag);
        message.setOneSelf(fromUserId == sdkUserId);
        message.setMessageType(MessageType.CHAT);
        if (groupId > 0)
            notificationGroupMsg(groupId, message);
        else
            notificationMsg(fromUserId, message, false);
    }

    @Override
    public void processMessageFailed(long msgId) {
        if (this.pendingMsgMap.containsKey(msgId)) {
            Message message = (Message) pendingMsgMap.get(msgId);
            message.setStatus(MsgStatus.STATUS_FAILED);
            if (!builtMode) {
                messageDbHelper.updateMessage(sdkUserId, message);
            }

            long groupId = message.getGroupId();
            if (groupId > 0) {
                refreshGroupChat(groupId);
            } else {
                refreshChatUser(message.getFromUserId());
            }

            pendingMsgMap.remove(Long.valueOf(msgId));
        }
    }

    /**
     * 文件消息接收完成
     */
    @Override
    public void processMessageFinished(long msgId, String content, String value, long groupId, long userId,
                                       String idInfo, long toUserId, boolean isReplay, STMTYPE stmtype, long time) {
        if (this.pendingMsgMap.containsKey(msgId)) {
            Message message = (Message) pendingMsgMap.get(msgId);
            message.setContent(content);
            message.setStatus(MsgStatus.STATUS_SUCCESSED);
            groupId = message.getGroupId();
            switch (message.getMsgContentType()) {
                case PIC:
                    message.setReserved(value);
                    break;
                case VOICE:
                    message.setReserved(MessageSqLiteHelper.getAmrDuration(new File(content)));
                    break;
                default:
                    break;
            }

            updateMessageCallBacks(message);

            if (!this.builtMode)
                this.messageDbHelper.updateMessage(sdkUserId, message);
            if (groupId > 0) {
                if (this.builtMode) {
                    updateGroupMessageCallBackMap(groupId, message);
                } else {
                    refreshGroupChat(groupId);
                }
            } else if (this.builtMode) {
                notifyChatMessage(message.getFromUserId(), message);
            } else {
                refreshChatUser(message.getFromUserId());
            }
            this.pendingMsgMap.remove(Long.valueOf(msgId));
            handleMessageSent(message, value);
        } else {
            Message message = new Message();
            message.setContent(content);
            message.setStatus(MsgStatus.STATUS_SUCCESSED);
            message.setReservedIdInfo(idInfo);
            message.setBuilt(this.builtMode);
            message.setMessageType(MessageType.CHAT);
            message.setUserId(sdkUserId);
            message.setMsgId(msgId);
            message.setGroupId(groupId);
            message.setFromUserId(userId);
            message.setToUserId(toUserId);
            message.setSingleRead(false);
            message.setRead(false);
            message.setTime(time);
            message.setReplay(isReplay);
            message.setOneSelf(userId == sdkUserId);
            MsgContentType type = null;
            switch (stmtype) {
                case STREAMPTT:
                    type = MsgContentType.VOICE;
                    message.setReserved(MessageSqLiteHelper.getAmrDuration(new File(content)));
                    break;
                case STREAMGRF:
                    type = MsgContentType.PIC;
                    break;
                case STREAMPIC:
                    type = MsgContentType.PIC;
                    break;
                case STREAMZIPH:
                    type = MsgContentType.ZIP;
                    break;
                default:
                    break;
            }
            message.setMsgContentType(type);
            message.setContent(content);
            message.setStatus(MsgStatus.STATUS_SUCCESSED);
            groupId = message.getGroupId();
            switch (message.getMsgContentType()) {
                case PIC:
                    message.setReserved(value);
                    break;
                case VOICE:
                    message.setReserved(MessageSqLiteHelper.getAmrDuration(new File(content)));
                    break;
                default:
                    break;
            }

            updateMessageCallBacks(message);

            if (!this.builtMode)
                this.messageDbHelper.updateMessage(sdkUserId, message);
            if (groupId > 0) {
                if (this.builtMode) {
                    updateGroupMessageCallBackMap(groupId, message);
                } else {
                    refreshGroupChat(groupId);
                }
            } else if (this.builtMode) {
                notifyChatMessage(message.getFromUserId(), message);
            } else {
                refreshChatUser(message.getFromUserId());
            }
            handleMessageSent(message, value);
        }
    }


    @Override
    public void processMessageProgress(long msgId, int progress) {
        if (this.pendingMsgMap.containsKey(msgId)) {
            Message message = (Message) pendingMsgMap.get(msgId);
            message.setStatus(MsgStatus.STATUS_GOING);
            message.setReserved(progress + "%");
            long groupId = message.getGroupId();
            if (groupId > 0) {
                refreshGroupChat(groupId);
            } else {
                refreshChatUser(message.getFromUserId());
            }
        }
    }

    @Override
    public void processNoticeMessage(long msgId, long fromId, long toId, String title,
                                     String content, String extra, long time) {
    }

    public void putMessage(Message message) {
        if (this.messageDbHelper == null) {
            return;
        }

        this.messageDbHelper.putData(sdkUserId, message);
    }

    public void reFuseFriend(int relationType, int userId, CallBack callBack) {
        PostCallBack postCallBack = new PostCallBack(this, callBack);

        chatManager.reFuseFriend(sdkUserId, userId, relationType, postCallBack);
    }


    public void registerAllUnReadMsgNumChangeListener(OnUnReadMessageNumChangeListener listener) {
        if (!this.unReadNumChangeListeners.contains(listener)) {
            unReadNumChangeListeners.add(listener);
        }
    }

    public void registerOnChatListChangeListener(OnMessageListChangeListener listener) {
        if (!this.chatListChangeListeners.contains(listener)) {
            chatListChangeListeners.add(listener);
        }
    }

    public void registerOnConnectingListener(OnConnectingListener connectingListener) {
        if (!this.connectingListeners.contains(connectingListener)) {
            connectingListeners.add(connectingListener);
        }
    }

    public void registerOnCurGroupIdChangeListener(OnCurGroupIdChangeListener listener) {
        if (!this.curGroupIdListeners.contains(listener)) {
            this.curGroupIdListeners.add(listener);
        }

    }

    public void registerOnDisConnectionListener(OnDisConnectionListener listener) {
        if (!this.disConnectionListeners.contains(listener)) {
            this.disConnectionListeners.add(listener);
        }
    }

    public void registerOnDynamicListener(OnDynamicListener listener) {
        if (!this.dynamicListeners.contains(listener)) {
            this.dynamicListeners.add(listener);
        }
    }

    public void registerOnForumNotifyMsgListener(OnForumNotifyMsgListener listener) {
        if (!this.forumNotifyListeners.contains(listener)) {
            this.forumNotifyListeners.add(listener);
        }
    }

    public void registerOnFriendListChangeListener(OnRelationListChangeListener listener) {
        if (!this.friendListChangeListeners.contains(listener)) {
            friendListChangeListeners.add(listener);
        }
    }

    public void registerOnGroupListChangeCallBack(OnMessageListChangeListener listener) {
        if (!this.groupListChangeListeners.contains(listener)) {
            groupListChangeListeners.add(listener);
        }
    }

    public void registerOnGroupMessageCallBack(long groupId, OnMessageCallBack messageCallBack) {
        if (this.groupCallBackMap.containsKey(groupId)) {
            ArrayList callBacks = (ArrayList) groupCallBackMap
                    .get(groupId);
            if (!callBacks.contains(messageCallBack)) {
                callBacks.add(messageCallBack);
            }
        } else {
            ArrayList callBacks = new ArrayList();
            callBacks.add(messageCallBack);
            groupCallBackMap.put(groupId, callBacks);
        }
    }

    public void registerOnGroupNoticeMessageCallBack(OnMessageCallBack messageCallBack) {
        if (!this.groupNoticeCallBacks.contains(messageCallBack)) {
            groupNoticeCallBacks.add(messageCallBack);
        }
    }

    public void registerOnGroupUpdateListener(OnGroupUpdateListener listener) {
        if (!this.groupUpdateListeners.contains(listener)) {
            groupUpdateListeners.add(listener);
        }
    }

    /**
     * 注册收到好友邀请的回调
     */
    public void registerOnInviteMessageCallBack(OnMessageCallBack messageCallBack) {
        if (!this.inviteCallBacks.contains(messageCallBack)) {
            inviteCallBacks.add(messageCallBack);
        }
    }

    public void registerOnLoginListener(OnLoginListener loginListener) {
        if (!this.loginListeners.contains(loginListener)) {
            this.loginListeners.add(loginListener);
        }
    }

    public void registerOnMessageCallBack(long userId, OnMessageCallBack callBack) {
        if (this.chatCallBackMap.containsKey(userId)) {
            ArrayList callBacks = (ArrayList) chatCallBackMap
                    .get(userId);
            callBacks.add(callBack);
        } else {
            ArrayList callBacks = new ArrayList();
            callBacks.add(callBack);
            chatCallBackMap.put(userId, callBacks);
        }
    }

    public void registerOnNoteMessageListener(OnNoteMessageListener listener) {
        if (!this.noteMessageListeners.contains(listener)) {
            this.noteMessageListeners.add(listener);
        }
    }

    public void registerOnReLoginListener(OnReLoginListener reLoginListener) {
        if (!this.reLoginListeners.contains(reLoginListener)) {
            this.reLoginListeners.add(reLoginListener);
        }
    }

    public void registerOnServerTimeChangeListener(OnServerTimeChangeListener serverTimeChangeListener) {
        if (!this.serverTimeListeners.contains(serverTimeChangeListener)) {
            this.serverTimeListeners.add(serverTimeChangeListener);
        }
    }

    public void registerOnUserInfoChangeListener(OnUserInfoChangeListener userInfoChangeListener) {
        if (!this.userInfoChangeListeners.contains(userInfoChangeListener)) {
            this.userInfoChangeListeners.add(userInfoChangeListener);
        }
    }

    public void removeDraftTextMessage(long userId, long groupId) {
        String key = userId + "|" + groupId;
        Message message = (Message) draftMessages.remove(key);
        if ((groupId > 0) && (excludeGroupIds.contains(groupId)))
            return;
        if (message != null) {
            Object item = null;
            if (groupId > 0)
                item = groupMsgMap.get(groupId);
            else
                item = chatMsgMap.get(userId);
            if ((item != null) && (((Message) item).getMsgId() == message.getMsgId())) {
                if (groupId > 0) {
                    item = messageDbHelper.getLastGroupMessage(sdkUserId,
                            builtMode, groupId);
                    if (item == null)
                        groupMsgMap.remove(Long.valueOf(groupId));
                    else
                        groupMsgMap.put(groupId, item);
                } else {
                    item = messageDbHelper.getLastMessage(sdkUserId,
                            builtMode, userId);
                    if (item == null)
                        chatMsgMap.remove(Long.valueOf(userId));
                    else
                        chatMsgMap.put(userId, item);
                }
            }
        }
        updateChatList();
    }

    public void removeGxcludeGroupId(long groupId) {
        this.excludeGroupIds.remove(Long.valueOf(groupId));
    }

    public void resetChatManager() {
        loggedOut = false;
        ChatManager oldChatManager = chatManager;
        new ChatManagerResetThread(this, oldChatManager).start();
        chatManager = new ChatManager();
        chatManager.registerOnDisConnectionListener(this);
        chatManager.registerOnServerTimeChangeListener(this);
        chatManager.setIsReLogin(loggedOut);
        chatManager.setCachePath(Config.rootDir);
        chatManager.setCacheAudioPath(Config.audioDir + SessionManager.getInstance().getProductId());
        chatManager.setDebug(false);
        chatManager.setIDTYPE(IDTYPE.IDNA);
        chatManager.setDebugLog(Config.enabled);
    }

    public void saveLong(String key, long value) {
        if (preferenceHelper == null) {
            preferenceHelper = GlobalDataManager.getInstance(appContext.getApplicationContext());
        }
        GlobalDataEditor globalDataEditor = this.preferenceHelper.edit();
        globalDataEditor.putLong(key, value);
        globalDataEditor.commit();
    }

    public void sendHallMsg(Message message, CallBack callBack) {
        sendMsg(message, MsgInfoFlag.MSG_HOTEL.getValue(), callBack);
    }

    public synchronized void sendMsg(Message message, int flag, CallBack callBack) {
        submitTask(new SendMessageTask(this, message, callBack,
                flag));
    }

    public void sendMsg(Message message, CallBack callBack) {
        sendMsg(message, MsgInfoFlag.MSG_DEFAULT.getValue(), callBack);
    }

    public void setCurGroupId(long groupId) {
        if ((this.curGroupId != groupId) && (this.mainHandler != null))
            this.mainHandler.post(new CurGroupIdNotifier(this, groupId));
        this.curGroupId = groupId;
    }

    public void setIsInitCache(boolean initCache) {
        this.initCacheRequested = initCache;
    }

    public synchronized void startConnect() {
        startConnect(null);
    }

    /**
     * 登录
     */
    public synchronized void startConnect(OnLoginListener listener) {
        if ((!connecting) && (chatManager == null))
            resetChatManager();
        if (!connecting) {
            if (chatManager.checkClientConnect()) {
                if (listener != null) {
                    listener.onLoginSucceed(null, loginTime);
                }
                return;
            }
        }
        if ((connecting) || (loggedOut)) {
            if (loggedOut) {
                if (!connecting) {
                    relogin();
                }
            } else if (listener != null) {
                this.registerOnLoginListener(listener);
            }
        } else {
            if (listener != null) {
                this.registerOnLoginListener(listener);
            }
            if (sdkUserId <= 0) {
                String text = "用户id为" + sdkUserId + "不符合帐号规范";
                LogUtils.logDebug(text);
                if (listener != null) {
                    listener.onLoginFailed(text, ErrCode.CONNECT_FAILED, false);
                }
            } else {
                connecting = true;
                pendingMsgMap.clear();
                if (messageDbHelper == null) {
                    messageDbHelper = new MessageSqLiteHelper(appContext);
                }
                messageDbHelper.updateMessageStatus(builtMode);
                Iterator<OnConnectingListener> iterator = connectingListeners.iterator();
                while (iterator.hasNext()) {
                    OnConnectingListener connectingListener = iterator.next();
                    connectingListener.onConnecting();
                }
                if (initCacheRequested) {
                    if (initCacheStage.get() != 5) {
                        initGetCacheMessage(true);
                    } else {
                        loginInternal();
                    }
                } else {
                    loginInternal();
                }
            }
        }
    }

    public void stop() {
        synchronized (this) {
            stopReconnectionThread();
            if (chatManager != null) {
                new ConnectManagerResetThread(this).start();
            }
            if (messageDbHelper != null) {
                messageDbHelper.close();
                messageDbHelper = null;
            }

            if ((singleExecutor != null) && (!singleExecutor.isShutdown()) && (!singleExecutor.isTerminated())) {
                singleExecutor.shutdownNow();
            }
            if ((cachedExecutor != null) && (!cachedExecutor.isShutdown()) && (!cachedExecutor.isTerminated())) {
                cachedExecutor.shutdownNow();
            }
            instance = null;
            System.gc();


        }

    }

    public synchronized void stopReconnectionThread() {
        if (this.reconnectThread != null) {
            try {
                this.reconnectThread.setRunning(false);
                this.reconnectThread.interrupt();
            } catch (Exception e) {
                LogUtils.logDebug(e.toString());
            }
        }
    }

    public void subGroupNoticeUnReadNum(boolean delete) {
        this.groupNoticeUnReadCount.set(0);
        if (this.messageDbHelper != null) {
            if (delete) {
                this.groupNoticeMessage = null;
                this.messageDbHelper.deleteMessageByMessageType(sdkUserId, MessageType.GROUP_NOTICE);
            } else {
                this.messageDbHelper.updateMessageReadStateByType(sdkUserId, MessageType.GROUP_NOTICE, this.builtMode);
            }
        }
        updateChatList();
    }

    public void subInviteUnReadNum(boolean delete) {
        this.inviteUnReadCount.set(0);
        if (this.messageDbHelper != null) {
            if (delete) {
                this.inviteMessage = null;
                this.messageDbHelper.deleteMessageByMessageType(sdkUserId, MessageType.FRIEND_INVITE);
            } else {
                this.messageDbHelper.updateMessageReadStateByType(sdkUserId, MessageType.FRIEND_INVITE, this.builtMode);
            }
        }
        updateChatList();
    }

    public void subtractGroupUnReadNum(long userId, boolean flag) {
        if (flag) {
            this.groupMsgMap.remove(Long.valueOf(userId));
            this.messageDbHelper.deleteGroupMessage(sdkUserId, this.builtMode, userId);
        } else {
            this.messageDbHelper.updateGroupMessageReadState(sdkUserId, userId);
        }

        Message message = (Message) this.groupMsgMap.get(userId);
        if (message != null) {
            message.setRead(true);
        }

        if (!this.excludeGroupIds.contains(userId)) {
            refreshGroupMsgList();
            updateChatList();
            synchronized (this.groupUnReadNumMap) {
                if (this.groupUnReadNumMap.containsKey(userId))
                    this.groupUnReadNumMap.remove(Long.valueOf(userId));
            }
            updateAllUnReadNum();
        }
    }

    public void subtractUserUnReadNum(long userId, boolean isGroup) {
        if (isGroup) {
            this.chatMsgMap.remove(Long.valueOf(userId));
            this.messageDbHelper.deleteUserIdMessage(sdkUserId, this.builtMode, userId);
        } else {
            this.messageDbHelper.updateMessageReadState(sdkUserId, this.builtMode, userId);
        }

        Message message = (Message) this.chatMsgMap.get(userId);
        if (message != null) {
            message.setRead(true);
        }
        if (this.chatUnReadNumMap.containsKey(userId)) {

            this.chatUnReadNumMap.remove(Long.valueOf(userId));
            updateAllUnReadNum();
        }
        updateChatList();
    }

    public void unRegisterAllUnReadMsgNumChangeListener(OnUnReadMessageNumChangeListener listener) {
        this.unReadNumChangeListeners.remove(listener);
    }

    public void unRegisterOnChatListChangeListener(OnMessageListChangeListener listener) {
        this.chatListChangeListeners.remove(listener);
    }

    public void unRegisterOnConnectingListener(OnConnectingListener listener) {
        this.connectingListeners.remove(listener);
    }

    public void unRegisterOnCurGroupIdChangeListener(OnCurGroupIdChangeListener listener) {
        this.curGroupIdListeners.remove(listener);
    }

    public void unRegisterOnDisConnectionListener(OnDisConnectionListener listener) {
        this.disConnectionListeners.remove(listener);
    }

    public void unRegisterOnDynamicListener(OnDynamicListener listener) {
        this.dynamicListeners.remove(listener);
    }

    public void unRegisterOnForumNotifyMsgListener(OnForumNotifyMsgListener listener) {
        this.forumNotifyListeners.remove(listener);
    }

    public void unRegisterOnFriendListChangeListener(OnRelationListChangeListener listener) {
        this.friendListChangeListeners.remove(listener);
    }

    public void unRegisterOnGroupListChangeCallBack(OnMessageListChangeListener callbackListener) {
        this.groupListChangeListeners.remove(callbackListener);
    }

    public void unRegisterOnGroupMessageCallBack(long groupId,
                                                 OnMessageCallBack callBack) {
        if (groupCallBackMap.containsKey(groupId)) {
            ArrayList callBacks = (ArrayList) groupCallBackMap.get(groupId);
            callBacks.remove(callBack);
            if (callBacks.isEmpty())
                groupCallBackMap.remove(Long.valueOf(groupId));
        }
    }

    public void unRegisterOnGroupNoticeMessageCallBack(OnMessageCallBack callBack) {
        groupNoticeCallBacks.remove(callBack);
    }

    public void unRegisterOnGroupUpdateListener(OnGroupUpdateListener listener) {
        groupUpdateListeners.remove(listener);
    }

    public void unRegisterOnInviteMessageCallBack(OnMessageCallBack callBack) {
        inviteCallBacks.remove(callBack);
    }

    public void unRegisterOnMessageCallBack(long userId, OnMessageCallBack callBack) {
        if (this.chatCallBackMap.containsKey(userId)) {
            ArrayList callBacks = (ArrayList) chatCallBackMap.get(userId);
            callBacks.remove(callBack);
            if (callBacks.isEmpty()) {
                chatCallBackMap.remove(Long.valueOf(userId));
            }
        }
    }

    public void unRegisterOnNoteMessageListener(OnNoteMessageListener listener) {
        this.noteMessageListeners.remove(listener);
    }

    public void unRegisterOnReLoginListener(OnReLoginListener reLoginListener) {
        this.reLoginListeners.remove(reLoginListener);
    }

    public void unRegisterOnServerTimeChangeListener(OnServerTimeChangeListener serverTimeChangeListener) {
        this.serverTimeListeners.remove(serverTimeChangeListener);
    }

    public void unRegisterOnUserInfoChangeListener(OnUserInfoChangeListener userInfoChangeListener) {
        this.userInfoChangeListeners.remove(userInfoChangeListener);
    }


    public synchronized void updateAllUnReadNum() {
        int num;
        if (builtMode) {
            num = getUnRead();
        } else {
            num = getUnRead() + getUnReadGroup();
        }
        mainHandler.post(new UnReadNumNotifier(this, num));
    }

    //延迟500毫秒刷新聊天列表，短时间内的多次调用只触发一次
    public void updateChatList() {
        this.mainHandler.removeCallbacks(chatListRefresher);
        this.mainHandler.postDelayed(chatListRefresher, 500L);
    }

    public void updateGroupMessageCallBackMap(long groupId, Message message) {
        mainHandler.post(new GroupMessageCallBackNotifier(this, groupId, message));
    }

    public void updateGroupName(long groupId, String groupName) {
        submitTask(new GroupNameUpdater(this, groupId, groupName));

    }

    public boolean updateGroupNoticeMessage(long messageId, long toUserId, long fromUserId,
                                            String reservedIdInfo, GroupNoticeType fromGroupNoticeType, GroupNoticeType toGroupNoticeType) {
        boolean isSuccess = getMessageSqLiteHelper(appContext)
                .updateGroupNoticeTypeStatus(messageId, sdkUserId, toUserId, fromUserId,
                        reservedIdInfo, fromGroupNoticeType, toGroupNoticeType);
        if (isSuccess) {
            Iterator callBackIterator = groupNoticeCallBacks.iterator();
            while (callBackIterator.hasNext()) {
                OnMessageCallBack callBack = (OnMessageCallBack) callBackIterator
                        .next();
                Iterator messageIterator = callBack
                        .getMessageList().iterator();
                boolean changed = false;
                while (messageIterator.hasNext()) {
                    Message message = (Message) messageIterator.next();
                    if ((messageId != message.getGroupId())
                            || (message.getFromUserId() != toUserId)
                            || (message.getToUserId() != fromUserId)
                            || (message.getReservedInt() != fromGroupNoticeType
                            .getValue()))
                        continue;
                    message.setReservedIdInfo(reservedIdInfo);
                    message.setReservedInt(toGroupNoticeType.getValue());
                    changed = true;
                }
                if ((!changed) || (!reservedIdInfo.equals("" + sdkUserId)))
                    continue;
                mainHandler.post(new CallBackClearTask(this, callBack));
            }
        }
        return isSuccess;
    }

    public boolean updateGroupNoticeMessage(long messageId, GroupNoticeType groupNoticeType) {
        boolean isSuccess = this.getMessageSqLiteHelper(appContext)
                .updateGroupNoticeTypeStatus(sdkUserId, messageId, "" + sdkUserId, groupNoticeType);
        if (isSuccess) {
            Iterator callBackIterator = groupNoticeCallBacks.iterator();
            while (callBackIterator.hasNext()) {
                OnMessageCallBack callBack = (OnMessageCallBack) callBackIterator.next();
                Iterator messageIterator = callBack
                        .getMessageList().iterator();
                boolean changed = false;
                while (messageIterator.hasNext()) {
                    Message message = (Message) messageIterator.next();
                    if (messageId != message.getMsgId()) {
                        continue;
                    }
                    message.setReservedIdInfo("" + sdkUserId);
                    message.setReservedInt(groupNoticeType.getValue());
                    changed = true;
                }
                if (changed) {
                    this.mainHandler.post(new CallBackResetTask(this, callBack));
                }
            }
        }

        return isSuccess;
    }

    /**
     * 更新群通知时间，并把匹配的通知移到列表最前，重复的通知删除
     */
    public boolean updateGroupNoticeTime(long groupId, boolean updateRead, boolean read,
                                         long userId, long fromUserId, long toUserId,
                                         String idInfo, GroupNoticeType groupNoticeType, long time) {
        boolean bool = getMessageSqLiteHelper(appContext)
                .updateGroupNoticeTime(groupId, updateRead, read, userId, fromUserId, toUserId,
                        idInfo,
                        groupNoticeType,
                        time);
        Iterator callBackIterator = groupNoticeCallBacks.iterator();
        while (true) {
            if (!callBackIterator.hasNext()) {
                return bool;
            }
            OnMessageCallBack callBack = (OnMessageCallBack) callBackIterator.next();
            List messageList = callBack.getMessageList();
            Iterator messageIterator = messageList.iterator();
            Message firstMessage = null;
            boolean changed = false;
            boolean isFirst = true;
            while (messageIterator.hasNext()) {
                Message message = (Message) messageIterator.next();
                if ((groupId != message.getGroupId())
                        || (message.getFromUserId() != fromUserId)
                        || (message.getToUserId() != toUserId)
                        || (message.getReservedInt() != groupNoticeType.getValue()))
                    continue;
                if (isFirst) {
                    isFirst = false;
                    message.setToIdInfo(idInfo);
                    message.setTime(time);
                    if (updateRead)
                        message.setRead(read);
                    firstMessage = message;
                } else {
                    getMessageSqLiteHelper(appContext).deleteMessage(message.getMsgId());
                }
                messageIterator.remove();
                changed = true;
            }
            if (changed) {
                messageList.add(0, firstMessage);
                mainHandler.post(new CallBackRetryTask(this, callBack));
            }
        }
    }

    public void updateMessageCallBackMap(long userId, Message message) {
        mainHandler.post(new MessageCallBackNotifier(this, userId, message));
    }

    public void updateReplyMessageReadState(long groupId) {
        messageDbHelper.updateReplyMessageReadState(sdkUserId, groupId, builtMode);
    }

    public synchronized void updateUnReadGroupNum() {
        mainHandler.post(new UnReadGroupNumNotifier(this));
    }

}
