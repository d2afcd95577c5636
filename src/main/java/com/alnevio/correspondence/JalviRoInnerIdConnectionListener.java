/*
 * Continues an inner-ID lookup once the TCP connect started by JalviRoInnerIdRunnable finishes. On
 * failure it resets the ChatManager, marks it disconnected and reports CONNECT_FAILED to the
 * caller's listener. On success it takes the client's message queue and callback manager and
 * passes one request to doActionInternal. That request registers a JalviRoInnerIdListener, sends
 * getJalviRoInnerID with the task's six strings, and carries a failure callback and an unregister
 * action for that listener.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.b.Invocation;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnConnectionListener;
import com.alnevio.correspondence.interfaces.OnGetJalviRoInnerIDListener;

class JalviRoInnerIdConnectionListener implements OnConnectionListener {
    final JalviRoInnerIdRunnable task;

    JalviRoInnerIdConnectionListener(JalviRoInnerIdRunnable task) {
        this.task = task;
    }

    @Override
    public void onConnectFailed(String message) {
        // The reset happens before the caller hears of the failure, so any retry from the listener
        // starts from a reset manager.
        this.task.manager.reset();
        this.task.manager.connected = false;
        if (this.task.listener != null) {
            this.task.listener.onGetJalviRoInnerFailed("连接服务器失败！", ErrCode.CONNECT_FAILED);
        }
    }

    @Override
    public void onConnectSucceed() {
        this.task.manager.connected = true;
        // These are read again from the connected client because every action built below targets
        // them.
        this.task.manager.clientSendManager = this.task.manager.tcpClient.getMessageQueue();
        this.task.manager.callBackManager = this.task.manager.tcpClient.getCallBackManager();
        OnGetJalviRoInnerIDListener innerIdListener = new JalviRoInnerIdListener(this);
        Invocation registerAction = this.task.manager.newAction(this.task.manager.callBackManager, "registerOnGetJalviRoInnerIDListener", new Object[]{innerIdListener});
        // The failure action starts with an empty message and SEND_FAILED as its default
        // arguments.
        Invocation failedAction = this.task.manager.newAction(innerIdListener, "onGetJalviRoInnerFailed", new Object[]{"", ErrCode.SEND_FAILED});
        Invocation unregisterAction = this.task.manager.newAction(this.task.manager.callBackManager, "unRegisterOnGetJalviRoInnerIDListener", new Object[]{innerIdListener});
        // The trailing null and -1 fill the last two parameter slots of getJalviRoInnerID.
        this.task.manager.doActionInternal(false, registerAction, this.task.manager.newAction(this.task.manager.clientSendManager, "getJalviRoInnerID", new Object[]{this.task.arg1, this.task.arg2, this.task.arg3, this.task.arg4, this.task.arg5, this.task.arg6, null, -1}), failedAction, unregisterAction, true, 12000);
    }
}
