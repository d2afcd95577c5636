package com.jalviro.stranger.connection;

import ZXIN.NoteMsgData;
import ZXIN.QuestionData;
import ZXIN.SCLogin;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.jalviro.httplibrary.core.RequestHandle;
import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.log.Logger;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.model.ListResult2;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.model.OneQuestion;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.receiver.NetworkInfoBroadcastReceiver;
import com.jalviro.utils.KeyboardUtils;
import com.alnevio.SocialManager;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnDisConnectionListener;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.correspondence.interfaces.OnNoteMessageListener;
import com.alnevio.correspondence.interfaces.OnServerTimeChangeListener;
import com.alnevio.correspondence.utils.DataUtils;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.interfaces.OnUserInfoChangeListener;

public class SessionListener implements OnDisConnectionListener, OnLoginListener, OnNoteMessageListener, OnServerTimeChangeListener, OnUserInfoChangeListener {
    private static final long SERVER_FLOAT_WAIT = 10000;
    private static final long SERVER_NONE_WAIT = 40000;
    ConnectManager connectManager;
    private Handler handler;
    private RequestHandle newMsgCountRequest;
    private NetworkInfoBroadcastReceiver networkReceiver;
    Context context = null;
    boolean online = true;
    private Runnable loginTimeoutTask = new LoginTimeoutTask(this);
    private Runnable disconnectTask = new OfflineTask(this);

    private void cancelRequest(RequestHandle request) {
        if (request != null) {
            request.cancel(true);
        }
    }

    /**
     * Negative ids are treated as already known.
     */
    boolean hasQuestion(long questionId) {
        if (questionId > -1) {
            ListResult2 questions = AppState.getInstance().getFloatInfo();
            if (questions != null) {
                for (OneQuestion oneQuestion : questions.getList()) {
                    if (oneQuestion.getQuestionSetId() == questionId) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    private void fetchOnceQuestion(long qId) {
        if (!hasQuestion(qId)) {
            RequestParams params = new RequestParams();
            params.put("qId", qId);
            ConnectionUtils.sendAuthedRequest(null, "http://server.example/secret/angel/get_once_question", params, Flags.of(true), new QuestionCallback(this));
        }
    }

    private boolean ensureLoggedIn() {
        if (!AppState.getInstance().isLoggedIn()) {
            Context context = AppState.getInstance().getContext();
            if (context != null) {
                SocialManager.destroy(context);
                return false;
            }
            return false;
        }
        return true;
    }

    private void fetchNewMsgCount() {
        cancelNewMsgRequest();
        NewMessageCountCallback callback = new NewMessageCountCallback(this);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.newMsgCountRequest = ConnectionUtils.sendAuthedRequest(null, "http://server.example/secret/notemsg/get_newmsg_count", null, Flags.of(true), callback);
        } else {
            this.newMsgCountRequest = ConnectionUtils.sendRequest(null, "http://server.example/secret/notemsg/get_newmsg_count", null, Flags.of(true), callback);
        }
    }

    public void release() {
        this.online = true;
        this.connectManager = null;
        cancelNewMsgRequest();
        if (this.networkReceiver != null && this.context != null) {
            this.context.unregisterReceiver(this.networkReceiver);
        }
        this.networkReceiver = null;
        this.handler = null;
    }

    public void reset() {
        this.online = true;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public void clearNewNotes() {
        cancelNewMsgRequest();
    }

    public boolean isConnected() {
        return this.connectManager != null && this.online;
    }

    public void reconnect() {
        LoginInfo user = AppState.getInstance().getLoginUser();
        if (this.context != null && user != null) {
            SocialHelper.connect(this.context, user.getUid(), user.getAccessToken());
        }
    }

    public void setConnectManager(ConnectManager connectManager) {
        this.connectManager = connectManager;
    }

    public void attach(Context context) {
        if (context != null) {
            this.context = context;
            if (this.networkReceiver == null) {
                if (KeyboardUtils.isInForeground(context)) {
                    this.handler = new Handler(context.getMainLooper());
                    this.handler.postDelayed(this.loginTimeoutTask, SERVER_NONE_WAIT);
                } else {
                    this.loginTimeoutTask.run();
                }
                this.networkReceiver = new NetworkInfoBroadcastReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(this.networkReceiver, filter);
            }
        }
    }

    public void cancelNewMsgRequest() {
        cancelRequest(this.newMsgCountRequest);
        this.newMsgCountRequest = null;
    }

    public void refreshNewMessages() {
        fetchNewMsgCount();
    }

    public boolean isOnline() {
        return this.online;
    }

    @Override
    public void onDisconnect(boolean isKick) {
        this.online = false;
        if (isKick) {
            this.disconnectTask.run();
            ConnectionUtils.showLoginTimeout(this.context);
        } else if (this.handler != null) {
            this.handler.postDelayed(this.disconnectTask, SERVER_FLOAT_WAIT);
        }
    }

    @Override
    public void onLoginFailed(String errdesc, ErrCode errcode, boolean reConnect) {
    }

    @Override
    public void onLoginSucceed(SCLogin scLogin, long serverTime) {
    }

    @Override
    public void onNoteNotifyMsg(long sn, NoteMsgData data, long dateTime) {
        if (ensureLoggedIn()) {
            switch (data.type) {
                case YOUARENEWNOTED:
                    AppState.getInstance().setMeNoteCount(AppState.getInstance().getMeNoteCount() + 1);
                    return;
                case YOUHAVENEWQUESTIONSET:
                    try {
                        QuestionData question = (QuestionData) DataUtils.byteArrayToObject(data.data, QuestionData.class);
                        fetchOnceQuestion(question.qestionSetId);
                        return;
                    } catch (Exception e) {
                        Logger.debug("FamiliarStranger", "GetNewMessageListener onNoteNotifyMsg(...) err|" + e.toString(), e);
                        return;
                    }
                case YOUHAVENEWNOTEMSG:
                    fetchNewMsgCount();
                    return;
                case YOURFRDNEWNOTED:
                    AppState.getInstance().setFriendNoteCount(AppState.getInstance().getFriendNoteCount() + 1);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onServerTimeChange(long serverTime) {
        if (ensureLoggedIn()) {
            if (!this.online) {
                this.online = true;
                if (this.handler != null) {
                    this.handler.removeCallbacks(this.disconnectTask);
                    this.handler.removeCallbacks(this.loginTimeoutTask);
                }
                AppState.getInstance().notifyToggleListeners(true);
            }
            AppState.getInstance().setServerTime(serverTime);
        }
    }

    @Override
    public void onUserInfoChange(long uId) {
        if (ensureLoggedIn()) {
            LoginInfo user = AppState.getInstance().getLoginUser();
            if (user != null && uId == user.getUid()) {
                ConnectionUtils.fetchBasicInfo(null, uId, user.getAccessToken());
            }
        }
    }
}
