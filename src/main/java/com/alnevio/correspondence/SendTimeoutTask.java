/*
 * Fires when a login-tracked send gets no reply within waitTime. It logs the send method's name
 * followed by "timeout" and invokes the login action with that text and TIME_OUT. It then invokes
 * tryLogin if present and unregisters the timeout id. Finally it counts the timeout on the
 * manager's shared requestCounter and may disconnect the TCP client.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.utils.LogUtils;
import com.alnevio.correspondence.utils.Utils;

import java.util.TimerTask;

class SendTimeoutTask extends TimerTask {
    final SendResultListener sendListener;

    SendTimeoutTask(SendResultListener sendResultListener) {
        this.sendListener = sendResultListener;
    }

    @Override
    public void run() {
        try {
            // No separator is added, so a method named login gives "logintimeout".
            String str = this.sendListener.timerTask.sendAction.getMethodName() + "timeout";
            LogUtils.logInfo(str);
            if (this.sendListener.timerTask.loginAction != null) {
                Object[] objs = this.sendListener.timerTask.loginAction.getArgs();
                if (objs.length > 0) {
                    objs[0] = str;
                    if (objs.length >= 2 && objs[1] != null && (objs[1] instanceof ErrCode)) {
                        objs[1] = ErrCode.TIME_OUT;
                    }
                }
                Utils.invokeMethod(this.sendListener.timerTask.loginAction);
            }
            if (this.sendListener.timerTask.tryLogin != null) {
                Utils.invokeMethod(this.sendListener.timerTask.tryLogin);
            }
            // This runs only if the invocations above did not throw; an exception skips the
            // unregister and goes to the log.
            this.sendListener.timerTask.manager.callBackManager.unRegisterTimeOut(this.sendListener.timeOutId);
        } catch (Exception e) {
            Exception ex = e;
            LogUtils.logError("doAction err:" + ex.toString(), ex);
        }
        // disconnect at once, or otherwise after three timeouts
        int timeOuts = this.sendListener.timerTask.manager.requestCounter.addAndGet(1);
        // With hasCallback set, every timeout disconnects the client.
        if (this.sendListener.timerTask.hasCallback) {
            if (this.sendListener.timerTask.manager.tcpClient != null) {
                this.sendListener.timerTask.manager.tcpClient.disConnect();
            }
        } else if (timeOuts >= 3 && this.sendListener.timerTask.manager.tcpClient != null) {
            this.sendListener.timerTask.manager.tcpClient.disConnect();
        }
    }
}
