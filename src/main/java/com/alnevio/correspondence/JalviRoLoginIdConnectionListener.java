/*
 * Handles the TCP connect result for a login-ID lookup and keeps the caller's listener and two
 * string arguments itself. On failure it resets the ChatManager, marks it disconnected and reports
 * CONNECT_FAILED. On success it takes the client's queue and callback manager and passes one
 * request to doActionInternal. That request registers a JalviRoLoginIdListener, sends
 * getJalviRoLoginUserInfo with the two strings, and carries a failure callback and an unregister
 * action for that listener.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.b.Invocation;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnConnectionListener;
import com.alnevio.correspondence.interfaces.OnGetJalviRoLoginIDListener;

class JalviRoLoginIdConnectionListener implements OnConnectionListener {
    final ChatManager manager;
    final OnGetJalviRoLoginIDListener listener;
    final String arg1;
    final String arg2;

    JalviRoLoginIdConnectionListener(ChatManager chatManager, OnGetJalviRoLoginIDListener onGetJalviRoLoginIDListener, String arg1, String arg2) {
        this.manager = chatManager;
        this.listener = onGetJalviRoLoginIDListener;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onConnectFailed(String message) {
        // The reset comes before the caller is told, so a retry from the listener starts from a
        // reset manager.
        this.manager.reset();
        this.manager.connected = false;
        if (this.listener != null) {
            this.listener.onGetJalviRoLoginIdFailed("连接服务器失败！", ErrCode.CONNECT_FAILED);
        }
    }

    @Override
    public void onConnectSucceed() {
        this.manager.connected = true;
        // These are read again from the connected client because every action below is built on
        // them.
        this.manager.clientSendManager = this.manager.tcpClient.getMessageQueue();
        this.manager.callBackManager = this.manager.tcpClient.getCallBackManager();
        OnGetJalviRoLoginIDListener idListener = new JalviRoLoginIdListener(this);
        Invocation registerAction = this.manager.newAction(this.manager.callBackManager, "registerOnGetJalviRoLoginIDListener", new Object[]{idListener});
        // An empty message and SEND_FAILED are the default arguments for the failure callback.
        Invocation failedAction = this.manager.newAction(idListener, "onGetJalviRoLoginIdFailed", new Object[]{"", ErrCode.SEND_FAILED});
        Invocation unregisterAction = this.manager.newAction(this.manager.callBackManager, "unRegisterOnGetJalviRoLoginIDListener", new Object[]{idListener});
        // The trailing null and -1 fill the last two parameter slots of getJalviRoLoginUserInfo.
        this.manager.doActionInternal(false, registerAction, this.manager.newAction(this.manager.clientSendManager, "getJalviRoLoginUserInfo", new Object[]{this.arg1, this.arg2, null, -1}), failedAction, unregisterAction, true, 12000);
    }
}
