/*
 * Acts as the client-side front for a chat service: it stores login details, owns the socket
 * client, and turns each public request into up to four Invocation objects that name methods by
 * string. The four are: register a result listener on the MessageCallBackManager, send through the
 * CorrespondenceClient, report a send failure to the caller, and unregister. Most requests funnel
 * through doAction or doActionWithTimeout into doActionInternal. That method gives up early when
 * either manager is null, runs a TimedActionRunnable at once when checkClientConnect holds, and
 * otherwise calls login again with the stored credentials and a LoginCallbackListener that is
 * handed the pending runnable. Login and the inner-ID lookup run on a single-thread executor that
 * reset shuts down and that later calls recreate. Listener registration goes straight to the
 * MessageCallBackManager, except that disconnection and server-time listeners are queued in lists
 * while it is null.
 */
package com.alnevio.correspondence;

import ZXIN.GetInnerIDsInfo;
import ZXIN.IDTYPE;
import ZXIN.IdInfo;
import ZXIN.RelationType;
import ZXIN.SCLogin;
import ZXIN.STMTYPE;
import ZXIN.TerminalInfo;
import ZXIN.UserGameDetailData;

import com.alnevio.correspondence.config.ConnectParams;
import com.alnevio.correspondence.b.Invocation;
import com.alnevio.correspondence.client.CorrespondenceClient;
import com.alnevio.correspondence.client.MessageCallBackManager;
import com.alnevio.correspondence.client.SocketClient;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.CallBack;
import com.alnevio.correspondence.interfaces.OnActionLoginListener;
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
import com.alnevio.correspondence.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatManager {
    SCLogin loginSession;
    /**
     * Replaced rather than reused: the login-user-info and inner-ID paths disconnect the old
     * socket and build a new one, and reset sets it to null.
     */
    SocketClient tcpClient;
    /**
     * Target of every send Invocation; doActionInternal refuses to act while it is null.
     */
    CorrespondenceClient clientSendManager;
    OnActionLoginListener actionLoginListener;
    /**
     * Target of every register and unregister Invocation. While it is null, doActionInternal
     * reports failure, most register methods do nothing or return false, and disconnection and
     * server-time listeners are queued instead.
     */
    MessageCallBackManager callBackManager;
    long sessionId;

    /**
     * Together with the fields below, holds the values from the last login call. doActionInternal
     * passes them back to login when a request arrives while disconnected, so before any login
     * they are zero and null.
     */
    private long myUserId;
    private String loginToken;
    private String mPsw;
    private String mAccount;//登录的帐号
    private TerminalInfo terminalInfo;//TerminalInfo 客户端信息

    /**
     * One of the two conditions of checkClientConnect: the socket must report a connection and
     * this flag must be true. reset clears it.
     */
    boolean connected = false;//已连接
    boolean reLogin = false;//是否重新登录

    private byte[] lgCode;
    long timestamp = 0;
    /**
     * Handed to every SocketClient this class creates, so the same counter object carries over
     * when the socket is replaced.
     */
    AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Static, so setIDTYPE changes it for every ChatManager in the process, not only this one.
     */
    public static IDTYPE idType = IDTYPE.IDNA;

    /**
     * Runs login and inner-ID runnables one at a time, in submission order. reset calls
     * shutdownNow on it, and a shut-down executor rejects new tasks, so every method that submits
     * here first checks isShutdown and isTerminated and creates a new one.
     */
    private ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Raw lists of listeners registered while callBackManager is still null; the register methods
     * add each listener at most once, using equals through contains.
     */
    protected ArrayList pendingDisConnectionListeners = new ArrayList();
    protected ArrayList pendingServerTimeListeners = new ArrayList();

    public void setIsReLogin(boolean isReLogin) {
        reLogin = isReLogin;
    }

    public void setOnActionLoginListener(OnActionLoginListener listener) {
        actionLoginListener = listener;
    }

    /**
     * Writes the static ConnectParams shared by every instance. getJalviRoLoginUserInfo reads host
     * and port at the moment it connects, so the change affects later connections only.
     */
    public void setServerHostPort(String host, int port) {
        ConnectParams.serverHost = host;
        ConnectParams.serverPort = port;
    }

    /**
     * Overwrites host and port as well as the debug flag. Calling setServerHostPort first and
     * setDebug afterwards therefore loses the custom server; a custom host has to be set after
     * this call.
     */
    public void setDebug(boolean debug) {
        ConnectParams.debugMode = debug;

        if (debug) {//测试环境
            ConnectParams.serverHost = "203.0.113.10";
            ConnectParams.serverPort = ConnectParams.debugServerPort;
        } else {//正式环境
            ConnectParams.serverHost = ConnectParams.defaultServerHost;
            ConnectParams.serverPort = ConnectParams.defaultServerPort;
        }
    }

    /**
     * Only toggles ConnectParams.logEnabled; unlike setDebug it leaves host and port alone.
     */
    public void setDebugLog(boolean debug) {
        ConnectParams.logEnabled = debug;
    }

    /**
     * Both cache paths are static ConnectParams fields, so setting them here affects every
     * instance.
     */
    public void setCachePath(String path) {
        ConnectParams.baseDir = path;
    }

    public void setCacheAudioPath(String path) {
        ConnectParams.dataDir = path;
    }

    /**
     * Assigns through this, but the field is static, so every instance sees the new value.
     */
    public void setIDTYPE(IDTYPE _idType) {
        this.idType = _idType;
    }

    /**
     * 登录
     *
     * @param account   -账号
     * @param pwd       -密码
     * @param listener
     * @param isConnect true 时若连接仍在运行则回调登录失败
     */
    public void login(final TerminalInfo terminalInfo, final long myUserId, final String account, final String token, final String pwd, final byte[] code, final OnLoginListener listener, final boolean isConnect) {
        // Refuses a second login while the current socket still reports running, but only when
        // isConnect is true. doActionInternal passes true, so a request made while the socket runs
        // but checkClientConnect is false ends here, with ErrCode.OTHER_LOGIN delivered to its
        // LoginCallbackListener.
        if (tcpClient != null && tcpClient.isRunning() && isConnect) {
            if (listener != null)
                listener.onLoginFailed("帐号已在别处登录!!", ErrCode.OTHER_LOGIN, tcpClient.isRunning());
            return;
        }
        // Stored before the task is queued, so a later doActionInternal can replay this login with
        // the same values even while the attempt is still pending.
        this.myUserId = myUserId;
        this.mAccount = account;
        this.loginToken = token;
        this.mPsw = pwd;
        this.terminalInfo = terminalInfo;
        this.lgCode = code;
        // reset leaves the executor shut down; without a fresh executor, submit would throw
        // RejectedExecutionException and the login would not run.
        if (executor.isShutdown() || executor.isTerminated())
            executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        // login returns as soon as the task is queued; the outcome reaches listener through
        // LoginRunnable, which also receives this manager and every credential.
        executor.submit(new LoginRunnable(this, listener, myUserId, terminalInfo, account, token, pwd, code));
    }

    /**
     * Passes null for the register, failure and unregister actions, so the caller gets no result
     * or failure notice. The send still goes through doActionInternal and may trigger a login
     * first.
     */
    public void accessJalviRo() {
        Invocation sendAction = newAction(clientSendManager, "accessJalviRo", -1);
        doAction(null, sendAction, null, null);
    }

    /**
     * Drops any existing socket and calls connect on a fresh one from the caller's thread,
     * bypassing both the executor and doActionInternal. The result is handled by
     * JalviRoLoginIdConnectionListener, which is given the name and password.
     */
    public void getJalviRoLoginUserInfo(final String userName, final String userPsw, final OnGetJalviRoLoginIDListener listener) {
        if (tcpClient != null)
            tcpClient.disConnect();
        tcpClient = new SocketClient(requestCounter);
        tcpClient.connect(ConnectParams.serverHost, ConnectParams.serverPort, new JalviRoLoginIdConnectionListener(this, listener, userName, userPsw));
    }

    /**
     * 获取信有ID
     */
    public void getJalviRoInnerID(final String appId, final String openId, final String type, final String ver, final String sign, final String key, final OnGetJalviRoInnerIDListener listener) {
        // Like getJalviRoLoginUserInfo it discards the current socket, but the new SocketClient is
        // not connected in this method. The queued JalviRoInnerIdRunnable receives this manager
        // together with every request field.
        if (tcpClient != null)
            tcpClient.disConnect();
        tcpClient = new SocketClient(requestCounter);
        // Same executor recreation as in login, for the same reason.
        if (executor.isShutdown() || executor.isTerminated())
            executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        executor.submit(new JalviRoInnerIdRunnable(this, listener, appId, openId, type, ver, sign, key));
    }

    /**
     * 批量获取信有ID
     *
     * @param infos
     * @param listener
     */
    public void getJalviRoInnerIDList(final GetInnerIDsInfo[] infos, final OnGetBatchJalviRoInnerIDListener listener) {
        // Each request method from here down follows one pattern. When a listener is given, it
        // builds a register action, a failure action whose first argument is an empty string that
        // doActionInternal may overwrite with a reason, and an unregister action. The send action
        // is built in either case.
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            // Registered and unregistered by the listener object itself, since a batch request has
            // no single id to key on.
            registerAction = newAction(callBackManager, "registerOnGetBatchJalviRoInnerIDListener", listener);
            failedAction = newAction(listener, "onGetBatchJalviRoInnerFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetBatchJalviRoInnerIDListener", listener);
        }
        sendAction = newAction(clientSendManager, "getJalviRoInnerIDList", infos, null, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 注册
     */
    public boolean registerOnMessageListener(OnMessageListener listener) {
        // Returns false instead of queuing when callBackManager is null, so a caller that
        // registers too early must register again once the manager exists.
        if (callBackManager == null) return false;
        callBackManager.registerOnMessageListener(listener);
        return true;
    }

    /**
     * 取消注册
     */
    public void unRegisterOnMessageListener(OnMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnMessageListener(listener);
    }

    /**
     * 注册
     */
    public void registerOnFriendMessageListener(OnRelationMessageListener listener) {
        // Unlike the boolean variants, this one gives no sign when callBackManager is null, and
        // the listener is simply not registered.
        if (callBackManager == null) return;
        callBackManager.registerOnFriendMessageListener(listener);
    }

    /**
     * 取消注册
     */
    public void unRegisterOnFriendMessageListener(OnRelationMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnFriendMessageListener(listener);
    }

    /**
     * 注册
     */
    public void registerOnSystemMessageListener(OnSystemMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.registerOnSystemMessageListener(listener);
    }

    /**
     * 取消注册
     */
    public void unRegisterOnSystemMessageListener(OnSystemMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnSystemMessageListener(listener);
    }

    /**
     * 注册
     */
    public boolean registerOnNoticeMessageListener(final OnNoticeMessageListener listener) {
        // Needs both a live connection, as judged by checkClientConnect, and a manager. A false
        // return means nothing was registered.
        if (!checkClientConnect() || (callBackManager == null)) return false;
        callBackManager.registerOnNoticeMessageListener(listener);
        return true;
    }

    /**
     * 取消注册
     */
    public void unRegisterOnNoticeMessageListener(final OnNoticeMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnNoticeMessageListener(listener);
    }

    /**
     * 注册
     */
    public void registerOnGroupNoticeMessageListener(final OnGroupNoticeMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.registerOnGroupNoticeMessageListener(listener);
    }

    /**
     * 取消注册
     */
    public void unRegisterOnGroupNoticeMessageListener(final OnGroupNoticeMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnGroupNoticeMessageListener(listener);
    }

    /**
     * 注册
     */
    public boolean registerOnDynamicListener(final OnDynamicListener listener) {
        // Returns false only when the manager is missing; no connection is required, unlike the
        // notice listener.
        if (callBackManager == null) return false;
        callBackManager.registerOnDynamicListener(listener);
        return true;
    }

    /**
     * 取消注册
     */
    public void unRegisterOnDynamicListener(final OnDynamicListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnDynamicListener(listener);
    }


    /**
     * 注册
     */
    public boolean registerOnForumNotifyMsgListener(final OnForumNotifyMsgListener listener) {
        if (callBackManager == null) return false;
        callBackManager.registerOnForumNotifyMsgListener(listener);
        return true;
    }

    /**
     * 取消注册
     */
    public void unRegisterOnForumNotifyMsgListener(final OnForumNotifyMsgListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnForumNotifyMsgListener(listener);
    }

    /**
     * 用户信息更新通知，注册（需已连接）
     */
    public boolean registerOnFriendInfoUpdateListener(final OnFriendInfoUpdateMessageListener listener) {
        // Same connection requirement as registerOnNoticeMessageListener: false means either no
        // connection or no manager, and nothing was registered.
        if (!checkClientConnect() || callBackManager == null) return false;
        callBackManager.registerOnFriendInfoUpdateMsgListener(listener);
        return true;
    }

    /**
     * 取消注册
     */
    public void unRegisterOnFriendInfoUpdateListener(final OnFriendInfoUpdateMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnFriendInfoUpdateMsgListener(listener);

    }

    /**
     * 有新动态更新通知，注册
     */
    public void registerOnNewDynamicStateMessageListener(OnNewDynamicStateMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.registerOnNewDynamicStateMessageListener(listener);
    }

    /**
     * 取消注册
     */
    public void unRegisterOnNewDynamicStateMessageListener(OnNewDynamicStateMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnNewDynamicStateMessageListener(listener);
    }

    /**
     * 注册
     */
    public boolean registerOnNoteMessageListener(final OnNoteMessageListener listener) {
        if (callBackManager == null) return false;
        callBackManager.registerOnNoteMessageListener(listener);
        return true;
    }

    /**
     * 取消注册
     */
    public void unRegisterOnNoteMessageListener(final OnNoteMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnNoteMessageListener(listener);
    }


    //断开连接通知，未初始化时先暂存
    public void registerOnDisConnectionListener(OnDisConnectionListener listener) {
        // Queued rather than dropped while the manager is null. contains uses equals, so
        // registering the same listener twice before the manager exists stores it once.
        if (callBackManager == null) {
            if (!this.pendingDisConnectionListeners.contains(listener)) {
                this.pendingDisConnectionListeners.add(listener);
            }
            return;
        }
        callBackManager.registerOnDisConnectionListener(listener);
    }

    //断开连接通知
    public void unRegisterOnDisConnectionListener(OnDisConnectionListener listener) {
        // Does not touch the pending list, so a listener queued while callBackManager was null
        // stays queued after this call.
        if (callBackManager == null) return;
        callBackManager.unRegisterOnDisConnectionListener(listener);
    }

    /**
     * 注册服务器时间事件
     */
    public void registerOnServerTimeChangeListener(final OnServerTimeChangeListener listener) {
        // Same queuing rule as for disconnection listeners, using pendingServerTimeListeners.
        if (callBackManager == null) {
            if (!this.pendingServerTimeListeners.contains(listener)) {
                this.pendingServerTimeListeners.add(listener);
            }
            return;
        }
        callBackManager.registerOnServerTimeChangeListener(listener);
    }

    /**
     * 取消注册服务器时间事件
     */
    public void unRegisterOnServerTimeChangeListener(final OnServerTimeChangeListener listener) {
        // Like unRegisterOnDisConnectionListener, this leaves pendingServerTimeListeners unchanged
        // when the manager is null.
        if (callBackManager == null) return;
        callBackManager.unRegisterOnServerTimeChangeListener(listener);
    }

    /**
     * 注册
     */
    public boolean registerOnFileMessageListener(final OnFileMessageListener listener) {
        // Returns false when the manager is missing; no connection check is made.
        if (callBackManager == null) return false;
        callBackManager.registerOnFileMessageListener(listener);
        return true;
    }

    /**
     * 取消注册
     */
    public void unRegisterOnFileMessageListener(final OnFileMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnFileMessageListener(listener);
    }

    /**
     * 注册
     */
    public void registerOnInviteMessageListener(final OnInviteMessageListener listener) {
        // Gives no sign when callBackManager is null.
        if (callBackManager == null) return;
        callBackManager.registerOnInviteMessageListener(listener);
    }

    /**
     * 取消注册
     */
    public void unRegisterOnInviteMessageListener(final OnInviteMessageListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnInviteMessageListener(listener);
    }

    /**
     * 注册
     */
    public void registerOnSendMsgResultCallBackListener(final OnSendMsgResultCallBackListener listener) {
        // Gives no sign when callBackManager is null; the listener is only registered when the
        // manager exists.
        if (callBackManager == null) return;
        callBackManager.registerOnSendMsgResultCallBackListener(listener);
    }

    /**
     * 取消注册
     */
    public void unRegisterOnSendMsgResultCallBackListener(final OnSendMsgResultCallBackListener listener) {
        if (callBackManager == null) return;
        callBackManager.unRegisterOnSendMsgResultCallBackListener(listener);
    }

    /**
     * 检测是否已经连接
     */
    public boolean checkClientConnect() {
        // Both conditions must hold. A socket that reports a connection while connected is still
        // false counts as not connected, and doActionInternal then starts a new login.
        if (tcpClient != null) {
            return tcpClient.isConnection() && connected;
        }
        return false;
    }

    /**
     * 重置登录状态
     */
    public void reset() {
        LogUtils.logInfo("ChatManager [" + this.myUserId + "] reset");
        // Disconnects and drops the socket so a later checkClientConnect returns false and the
        // next request goes through login.
        if (tcpClient != null) {
            tcpClient.disConnect();
            tcpClient = null;
        }
        connected = false;
        // shutdownNow attempts to interrupt a running login task and discards queued ones; login
        // and getJalviRoInnerID create a new executor on next use.
        executor.shutdownNow();
    }

    /**
     * Returns the numeric user id from the last login call, or 0 if login has not been called.
     */
    public long getLoginName() {
        return myUserId;
    }

    /**
     * 更新用户信息
     *
     * @param name     -昵称
     * @param infoMap  -内容 map
     */
    public void updateUserInfo(final long cropId, final byte[] name, final Map infoMap, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by cropId: the register action takes cropId and cb, while the unregister
            // action takes only cropId.
            registerAction = newAction(callBackManager, "registerOnUpdateUserInfoBlackListeners", cropId, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnUpdateUserInfoBlackListeners", cropId);
        }
        sendAction = newAction(clientSendManager, "updateUserInfo", cropId, name, infoMap, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /**
     * 更新用户游戏数据
     *
     * @param data -游戏数据
     */
    public void updateUserGameData(final UserGameDetailData data, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Registered and unregistered by the callback object itself, unlike the id-keyed group
            // and friend calls.
            registerAction = newAction(callBackManager, "registerOnUpdateUserGameDataListListeners", cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnUpdateUserGameDataListListeners", cb);
        }
        sendAction = newAction(clientSendManager, "updateUserGameData", data, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 创建群
     *
     * @param userID -用户id
     * @param name   -群名称
     */
    public void createGroup(final long userID, final String name, final OnGroupCreateListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            // No group id exists yet, so the listener object is the registration key. The failure
            // method is onCreateFailed rather than onFailed.
            registerAction = newAction(callBackManager, "registerOnGroupCreateListener", listener);
            failedAction = newAction(listener, "onCreateFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGroupCreateListener", listener);
        }
        sendAction = newAction(clientSendManager, "createGroup", userID, name, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 邀请群成员
     *
     * @param mid           -群id
     * @param newMemberList -被邀请人 id列表
     */
    public void groupInvite(final long mid, final long[] newMemberList, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by the group id mid; the invited ids in newMemberList go only to the send
            // action.
            registerAction = newAction(callBackManager, "registerOnGroupInviteListener", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGroupInviteListener", mid);
        }
        sendAction = newAction(clientSendManager, "groupInvite", mid, newMemberList, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 群_更新头像
     *
     * @param mid -群id
     */
    public void groupUpdateHead(final long mid, final byte[] bHead, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by mid; bHead is handed to the client as raw bytes.
            registerAction = newAction(callBackManager, "registerOnGroupUpdateHeadListener", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGroupUpdateHeadListener", mid);
        }
        sendAction = newAction(clientSendManager, "groupUpdateHead", mid, bHead, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 踢出群成员
     *
     * @param mid           -群id
     * @param newMemberList -被踢用户 id列表
     */
    public void groupkickUser(final long mid, final long[] newMemberList, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            registerAction = newAction(callBackManager, "registerOnGroupKickUserListener", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGroupKickUserListener", mid);
        }
        // The public method spells kick in lower case, but the client method is named
        // groupKickUser. The string must match the client's method name exactly, and the compiler
        // does not check it.
        sendAction = newAction(clientSendManager, "groupKickUser", mid, newMemberList, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 群改名
     *
     * @param mid     -群id
     * @param newName -群新名字
     */
    public void groupRename(final long mid, final String newName, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by mid, like the other group edits.
            registerAction = newAction(callBackManager, "registerOnGroupReNameListener", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGroupReNameListener", mid);
        }
        sendAction = newAction(clientSendManager, "groupRename", mid, newName, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 加入群
     *
     * @param mid -群id
     */
    public void joinGroup(final long mid, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            registerAction = newAction(callBackManager, "registerOnJoinListener", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnJoinListener", mid);
        }
        // Apart from the group id, only the trailing -1 that ends every send action is passed.
        sendAction = newAction(clientSendManager, "joinGroup", mid, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 批量查询用户信息
     *
     * @param uid      -用户id列表
     * @param callback -回调
     */
    public void selectUserInfo(final long[] uid, final OnSelectUserInfoCallBackListener callback) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (callback != null) {
            // Sorting a clone builds a key that does not depend on id order while leaving the
            // caller's array, which is what gets sent, untouched. For uid {42, 7, 19} the key is
            // "[7, 19, 42]", the same as for {19, 42, 7}. uid must be non-null whenever callback
            // is given, or clone throws NullPointerException.
            long[] sorted = uid.clone();
            Arrays.sort(sorted);
            String key = Arrays.toString(sorted);
            LogUtils.logInfo("查询时的key:" + key);
            registerAction = newAction(callBackManager, "registerOnSelectUserInfoBlackListeners", key, callback);
            failedAction = newAction(callback, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnSelectUserInfoBlackListeners", key);
        }
        sendAction = newAction(clientSendManager, "selectUserInfo", uid, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 按昵称搜索用户
     *
     * @param nickName -昵称
     * @param start
     * @param count
     * @param listener -回调
     */
    public void searchUserByNickName(final String nickName, final int start, final int count, final OnSearchUserNameListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            // Keyed by the listener, since a search has no id; start and count go to the client as
            // given.
            registerAction = newAction(callBackManager, "registerOnSearchUserNameListener", listener);
            failedAction = newAction(listener, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnSearchUserNameListener", listener);
        }
        sendAction = newAction(clientSendManager, "searchUserByNickName", nickName, start, count, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 邀请好友
     *
     * @param userID -用户id ，自己ID
     * @param mid    -邀请的好友
     * @param info   -备注信息
     * @param self
     */
    public void inViteFriend(final long userID, final long mid, final String info, int self, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by mid, the invited user, not by userID, the caller's own id. The client
            // method is spelled inviteFriend.
            registerAction = newAction(callBackManager, "registerOnInviteFriendListener", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnInviteFriendListener", mid);
        }
        sendAction = newAction(clientSendManager, "inviteFriend", userID, mid, info, self, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 添加好友
     *
     * @param mid -被添加用户id
     */
    public void addFriend(final long userID, final long mid, RelationType type, int self, CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by the target user mid; userID, type and self go only to the send action.
            registerAction = newAction(callBackManager, "registerOnAddFriendListeners", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnAddFriendListeners", mid);
        }
        sendAction = newAction(clientSendManager, "addFriend", userID, mid, type, self, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 添加黑名单
     *
     * @param mid -被添加用户id
     */
    public void addFriendToBlackList(final long userID, final long mid, RelationType type, int self, CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Uses its own register and unregister methods, separate from addFriend's, though the
            // arguments have the same shape.
            registerAction = newAction(callBackManager, "registerOnAddFriendToBlackListListeners", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnAddFriendToBlackListListeners", mid);
        }
        sendAction = newAction(clientSendManager, "addFriendToBlackList", userID, mid, type, self, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 拒绝好友
     *
     * @param frienduId -被拒绝用户id
     */
    public void reFuseFriend(long userID, final long frienduId, int self, CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by frienduId. Unlike deleteFriend, this call takes no RelationType.
            registerAction = newAction(callBackManager, "registerOnRefuseFriendListener", frienduId, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnRefuseFriendListener", frienduId);
        }
        sendAction = newAction(clientSendManager, "reFuseFriend", userID, frienduId, self, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 删除好友
     *
     * @param frienduId -被删除用户id
     */
    public void deleteFriend(long userID, final long frienduId, RelationType type, int self, CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by frienduId, with type and self passed to the client only.
            registerAction = newAction(callBackManager, "registerOnDeleteFriendListeners", frienduId, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnDeleteFriendListeners", frienduId);
        }
        sendAction = newAction(clientSendManager, "deleteFriend", userID, frienduId, type, self, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 将好友从黑名单中删除
     *
     * @param frienduId -被删除用户id
     */
    public void deleteFriendFromBlackList(long userID, final long frienduId, RelationType type, int self, CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Separate register and unregister methods from deleteFriend, keyed the same way by
            // frienduId.
            registerAction = newAction(callBackManager, "registerOnDeleteFriendFromBlackListListeners", frienduId, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnDeleteFriendFromBlackListListeners", frienduId);
        }
        sendAction = newAction(clientSendManager, "deleteFriendFromBlackList", userID, frienduId, type, self, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 退出群
     *
     * @param mid -群id
     */
    public void exitGroup(final long mid, final CallBack cb) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (cb != null) {
            // Keyed by mid; only the group id is sent.
            registerAction = newAction(callBackManager, "registerOnExitGroupListener", mid, cb);
            failedAction = newAction(cb, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnExitGroupListener", mid);
        }
        sendAction = newAction(clientSendManager, "exitGroup", mid, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 查询用户全部好友
     *
     * @param userID   -用户id
     * @param callback -回调
     */
    public void selectUserAllFriends(final long userID, RelationType type, int self, final OnGetUserAllFriendsListener callback) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (callback != null) {
            // Keyed by the callback; userID, type and self all go to the client.
            registerAction = newAction(callBackManager, "registerOnSelectAllFriendsListener", callback);
            failedAction = newAction(callback, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnSelectAllFriendsListener", callback);
        }
        sendAction = newAction(clientSendManager, "selectUserAllFriends", userID, type, self, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /**
     * 获取好友列表
     *
     * @param mid
     * @param callback
     */
    public void getAllFriendList(final long mid, final OnGetRankAndFriendListListener callback) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (callback != null) {
            registerAction = newAction(callBackManager, "registerOnGetAllFriendListListeners", callback);
            failedAction = newAction(callback, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetAllAndFriendListListeners", callback);
        }
        // An empty string fills the client's second argument slot, after mid.
        sendAction = newAction(clientSendManager, "getAllFriendList", mid, "", -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /**
     * 获取用户好友关系排行榜列表
     *
     * @param mid
     * @param gameId
     * @param mapName
     * @param callback
     */
    public void getFriendRankList(long mid, String gameId, String mapName, final OnGetRankAndFriendListListener callback) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (callback != null) {
            registerAction = newAction(callBackManager, "registerOnGetFriendRankListListeners", callback);
            failedAction = newAction(callback, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetFriendRankListListeners", callback);
        }
        sendAction = newAction(clientSendManager, "getFriendRankList", mid, gameId, mapName, -1);
        // Uses doActionWithTimeout with 24000, twice the 12000 that doAction passes.
        doActionWithTimeout(registerAction, sendAction, failedAction, unregisterAction, 24000);

    }

    /**
     * 获取游戏关系排行榜列表
     *
     * @param mid
     * @param gameId
     * @param mapName
     * @param callback
     */
    public void getGameRankList(long mid, String gameId, String mapName, final OnGetRankAndFriendListListener callback) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (callback != null) {
            registerAction = newAction(callBackManager, "registerOnGetGameRankListListeners", callback);
            failedAction = newAction(callback, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetGameRankListListeners", callback);
        }
        // Same arguments as getFriendRankList, but through doAction, so it gets the default 12000.
        sendAction = newAction(clientSendManager, "getGameRankList", mid, gameId, mapName, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /**
     * 获取某一游戏的好友列表
     *
     * @param mid
     * @param gameId
     * @param callback
     */
    public void getOneGameFriendList(long mid, String gameId, final OnGetRankAndFriendListListener callback) {
        // Declares sendAction as null up front, unlike the other methods; it is assigned before
        // use either way.
        Invocation sendAction = null, registerAction = null, failedAction = null, unregisterAction = null;
        if (callback != null) {
            registerAction = newAction(callBackManager, "registerOnGetOneGameFrdListListeners", callback);
            failedAction = newAction(callback, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetOneGameFrdListListeners", callback);
        }
        sendAction = newAction(clientSendManager, "getOneGameFriendList", mid, gameId, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }


    /**
     * 获取游戏对应的群信息
     *
     * @param id       -群id
     * @param scType
     * @param mapName
     * @param listener -结果回调
     */
    public void getGroupInfoFromGame(final long id, final String scType,
                                     final String mapName, final OnGetGroupInfoFromGameListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            // Keyed by id; failure goes to onGetGrpFromGameFailed, not onFailed.
            registerAction = newAction(callBackManager, "registerOnGetGrpFromGameListeners", id, listener);
            failedAction = newAction(listener, "onGetGrpFromGameFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetGrpFromGameListeners", id);
        }
        sendAction = newAction(clientSendManager, "getGroupInfoFromGame", id, scType, mapName, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /**
     * 取群信息，群id，单个查询
     *
     * @param id       -群id
     * @param scType
     * @param listener -结果回调
     */
    public void selectGroupInfoById(final long id, final String scType, final OnGetGroupInfoListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            registerAction = newAction(callBackManager, "registerOnGetGroupInfoListener", id, listener);
            failedAction = newAction(listener, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetGroupInfoListener", id);
        }
        // The client method is sendGetGroupInfo; the registration is keyed by the group id.
        sendAction = newAction(clientSendManager, "sendGetGroupInfo", id, scType, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /***
     * 批量获取群信息
     * @param array
     * @param listener
     */
    public void selectGroupInfos(final String array, final OnGetGroupInfosListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            registerAction = newAction(callBackManager, "registerOnGetGroupInfosListener", listener);
            failedAction = newAction(listener, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetGroupInfosListener", listener);
        }
        // array is a single String passed to sendGetGroupInfos as is; the listener is the
        // registration key.
        sendAction = newAction(clientSendManager, "sendGetGroupInfos", array, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /**
     * 查询推荐好友
     *
     * @param userId_info
     * @param gameId
     * @param listener
     */
    public void getRecommendFriends(final IdInfo userId_info, final int gameId, final OnGetRecommendFriendsListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            registerAction = newAction(callBackManager, "registerOnGetRecommendFriendsListener", listener);
            failedAction = newAction(listener, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnGetRecommendFriendsListener", listener);
        }
        // Keyed by the listener; userId_info is an IdInfo object sent as is, alongside gameId.
        sendAction = newAction(clientSendManager, "getRecommendFriends", userId_info, gameId, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /**
     * 发送文件消息
     *
     * @param userID   -用户id ，自己ID
     * @param friendId -好友ID
     * @param smsID    -消息id
     * @param time     -发送时间
     * @param content  -短消息内容
     * @param type     -短消息类型
     * @param flag
     */
    public void sendFileMsg(final long userID, final long friendId, final String smsID, final long time, final String content, final String vodioContent, final STMTYPE type, final int flag, final OnSendMsgResultListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            // Registered under userID, the sender's own id, not under smsID. The send goes through
            // doActionWithTimeout with 24000.
            registerAction = newAction(callBackManager, "registerOnSendMsgResultListener", userID, listener);
            failedAction = newAction(listener, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnSendMsgResultListener", userID);
        }
        sendAction = newAction(clientSendManager, "sendFileMsg", userID, friendId, smsID, time, content, vodioContent, type, flag, -1);
        doActionWithTimeout(registerAction, sendAction, failedAction, unregisterAction, 24000);
    }

    /**
     * 发送短消息
     *
     * @param userID   -用户id ，自己ID
     * @param friendId -好友ID
     * @param smsID    -消息id
     * @param time     -发送时间
     * @param content  -短消息内容
     * @param flag
     */
    public void sendMsg(final long userID, final long friendId, final String smsID, final long time, final String content, final int flag, final OnSendMsgResultListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            // Uses the same registerOnSendMsgResultListener keying as sendFileMsg and the
            // magic-face methods: the sender's id, not the message id.
            registerAction = newAction(callBackManager, "registerOnSendMsgResultListener", userID, listener);
            failedAction = newAction(listener, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnSendMsgResultListener", userID);
        }
        sendAction = newAction(clientSendManager, "sendMsg", userID, friendId, smsID, time, content, flag, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);

    }

    /**
     * 发送魔法表情
     *
     * @param mid    -mid
     * @param clazz
     * @param confu1 -内容1
     * @param confu2 -内容2
     */
    public void sendMagicFace(final long mid, final long clazz, final String confu1, final String confu2, final OnSendMsgResultListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            registerAction = newAction(callBackManager, "registerOnSendMsgResultListener", mid, listener);
            failedAction = newAction(listener, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnSendMsgResultListener", mid);
        }
        // Calls the same client method as sendGroupMagicFace. Here the second and fourth positions
        // are 0 and clazz fills the third, so clazz 3 gives (mid, 0, 3, 0, confu1, confu2, -1).
        sendAction = newAction(clientSendManager, "sendMagicFace", mid, 0, clazz, 0, confu1, confu2, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * 发送群魔法表情
     *
     * @param mid    -mid
     * @param to_id  -群
     * @param index
     * @param confu1 -内容1
     * @param confu2 -内容2
     * @param listener
     */
    public void sendGroupMagicFace(final long mid, final long to_id, final int index,
                                   final String confu1, final String confu2,
                                   final OnSendMsgResultListener listener) {
        Invocation registerAction = null;
        Invocation sendAction, failedAction = null, unregisterAction = null;
        if (listener != null) {
            registerAction = newAction(callBackManager, "registerOnSendMsgResultListener", mid, listener);
            failedAction = newAction(listener, "onFailed", "", ErrCode.SEND_FAILED);
            unregisterAction = newAction(callBackManager, "unRegisterOnSendMsgResultListener", mid);
        }
        // Fills the slots sendMagicFace leaves at 0 and sets the third to 0. Index 2 sent to group
        // 500 gives (mid, 2, 0, 500, confu1, confu2, -1).
        sendAction = newAction(clientSendManager, "sendMagicFace", mid, index, 0, to_id, confu1, confu2, -1);
        doAction(registerAction, sendAction, failedAction, unregisterAction);
    }

    /**
     * Primitive arguments are boxed into the varargs array, and the method is named by a string,
     * so nothing at compile time checks that the target has a method of that name and arity.
     */
    Invocation newAction(Object obj, String actionMethod, Object... args) {
        return new Invocation(obj, actionMethod, args);
    }

    private void doAction(Invocation registerAction, Invocation sendAction, Invocation failedAction, Invocation unregisterAction) {
        // Default path: needLogin true, hasCallback false and a timeout of 12000.
        doActionInternal(true, registerAction, sendAction, failedAction, unregisterAction, false, 12000);
    }

    private void doActionWithTimeout(Invocation registerAction, Invocation sendAction, Invocation failedAction, Invocation unregisterAction, int timeOut) {
        // Same as doAction but with the caller's timeout; in this class it is called by
        // getFriendRankList and sendFileMsg, each with 24000.
        doActionInternal(true, registerAction, sendAction, failedAction, unregisterAction, false, timeOut);
    }

    //未连接时先登录，登录后再执行发送动作
    void doActionInternal(boolean needLogin, final Invocation registerAction, final Invocation sendAction, final Invocation failedAction, final Invocation unregisterAction, boolean hasCallback, int timeout) {
        // With no manager, no request can be tracked, so the caller is told at once through
        // failedAction and nothing is registered or sent.
        if (callBackManager == null) {
            try {
                if (failedAction != null) {
                    Object[] args = failedAction.getArgs();
                    // The reason is written into the first argument slot, and the failure action
                    // invoked, only when the action carries at least one argument.
                    if (args.length > 0) {
                        args[0] = "messageCallBackManager is null!!";
                        Utils.invokeMethod(failedAction);
                    }
                }
            } catch (Exception e) {
                // An exception from the failure callback is logged and swallowed, so it does not
                // escape to the caller of the request method.
                LogUtils.logError("doAction err:" + e.toString(), e);
            }
            LogUtils.logInfo("messageCallBackManager is null!!");
            return;
        }
        // Checked after callBackManager; when both are null, only the callBackManager message is
        // reported.
        if (clientSendManager == null) {
            try {
                if (failedAction != null) {
                    Object[] args = failedAction.getArgs();
                    args[0] = "clientSendManager is null!!";
                    Utils.invokeMethod(failedAction);
                }
            } catch (Exception e) {
                LogUtils.logError("doAction err:" + e.toString(), e);
            }
            LogUtils.logInfo("clientSendManager is null!!");
            return;
        }
        // Built before the connection check so the same runnable can either run now or be handed
        // to LoginCallbackListener together with failedAction.
        final Runnable sendRunnable = new TimedActionRunnable(this, registerAction, failedAction, sendAction, unregisterAction, hasCallback, timeout);
        // With needLogin false the connection is not checked at all; otherwise a connected client
        // runs the request on the calling thread.
        if (!needLogin || checkClientConnect()) {
            sendRunnable.run();
        } else {
            // Replays the last stored credentials with isConnect true. If the socket still reports
            // running, login reports OTHER_LOGIN to the LoginCallbackListener and queues nothing.
            login(this.terminalInfo, this.myUserId, this.mAccount, this.loginToken, this.mPsw,
                    this.lgCode,
                    new LoginCallbackListener(this, failedAction, sendRunnable), true);
        }
    }

}
