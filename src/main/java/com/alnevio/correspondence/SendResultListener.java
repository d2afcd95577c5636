/*
 * Result listener that TimedActionRunnable places in the last argument of a send action. If the
 * send fails, it cancels the request's timer, unregisters its timeout id, and invokes the login
 * action with the real message and error. If the send succeeds and there is a login action, it
 * schedules a SendTimeoutTask after waitTime on the same timer. If the timer was cancelled first,
 * that schedule is dropped.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnSendMsgResultListener;
import com.alnevio.correspondence.utils.LogUtils;
import com.alnevio.correspondence.utils.Utils;

import java.util.Timer;

class SendResultListener implements OnSendMsgResultListener {
    final TimedActionRunnable timerTask;
    final boolean isLogin;
    final Timer timer;
    final int timeOutId;

    SendResultListener(TimedActionRunnable timedActionRunnable, boolean isLogin, Timer timer, int timeOutId) {
        this.timerTask = timedActionRunnable;
        this.isLogin = isLogin;
        this.timer = timer;
        this.timeOutId = timeOutId;
    }

    @Override
    public void onFailed(String message, ErrCode error) {
        // Cancelling first makes sure no timeout task can fire after the failure has been
        // reported; purge removes any cancelled tasks from the queue.
        this.timer.cancel();
        this.timer.purge();
        // Without a login action the id is 0, so unregisterTimeOut(0) is called.
        this.timerTask.manager.callBackManager.unRegisterTimeOut(this.timeOutId);
        if (this.timerTask.loginAction != null) {
            try {
                LogUtils.logInfo(message);
                Object[] objs = this.timerTask.loginAction.getArgs();
                // For example, the arguments {"", SEND_FAILED} become {message, error}; the second
                // slot changes only if it already holds an ErrCode.
                if (objs.length > 0) {
                    objs[0] = message;
                    if (objs.length >= 2 && objs[1] != null && (objs[1] instanceof ErrCode)) {
                        objs[1] = error;
                    }
                }
                Utils.invokeMethod(this.timerTask.loginAction);
            } catch (Exception e) {
                Exception ex = e;
                LogUtils.logError("doAction err:" + ex.toString(), ex);
            }
        }
    }

    @Override
    public void onSucceed(long id) {
        // For sends without a login action no timeout is scheduled; TimedActionRunnable cancels
        // their timer right after sending.
        if (this.isLogin) {
            try {
                this.timer.schedule(new SendTimeoutTask(this), this.timerTask.waitTime);
            } catch (IllegalStateException e) {
                // the reply, a newer request or stop() has cancelled the timer already
            }
        }
    }
}
