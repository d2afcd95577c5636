/*
 * Runs one queued request on the calling thread. It invokes the optional connect action, then
 * creates a Timer for the request. When there is a login action, the timer is registered under an
 * id taken from that action's target, so a reply or SendResultListener can cancel it. A
 * SendResultListener is placed into the last argument of the send action, which is then invoked.
 * Requests without a login action have their timer cancelled right after sending, so they never
 * time out.
 */
package com.alnevio.correspondence;

import com.alnevio.correspondence.b.Invocation;
import com.alnevio.correspondence.utils.LogUtils;
import com.alnevio.correspondence.utils.Utils;

import java.util.Timer;

class TimedActionRunnable implements Runnable {
    final ChatManager manager;
    final Invocation connectAction;
    final Invocation loginAction;
    final Invocation sendAction;
    final Invocation tryLogin;
    final boolean hasCallback;
    final int waitTime;

    TimedActionRunnable(ChatManager chatManager, Invocation connectAction, Invocation loginAction, Invocation sendAction, Invocation tryLogin, boolean hasCallback, int waitTime) {
        this.manager = chatManager;
        this.connectAction = connectAction;
        this.loginAction = loginAction;
        this.sendAction = sendAction;
        this.tryLogin = tryLogin;
        this.hasCallback = hasCallback;
        this.waitTime = waitTime;
    }

    @Override
    public void run() {
        Timer timer = null;
        try {
            if (this.connectAction != null) {
                Utils.invokeMethod(this.connectAction);
            }
            // Each request gets its own timer thread, which is released when the timer is
            // cancelled.
            timer = new Timer("send msg timer");
            int i = 0;
            boolean isLogin = this.loginAction != null;
            if (isLogin) {
                // The same id is passed to SendResultListener and SendTimeoutTask, which
                // unregister it when the request ends.
                i = this.loginAction.getTarget().hashCode();
                this.manager.callBackManager.registerTimeOut(i, timer);
            }
            int timeOutId = i;
            // the last argument of the send action is its result listener
            Object[] args = this.sendAction.getArgs();
            // The args array needs at least one slot. For example, an array ending in -1 has that
            // -1 replaced by the listener, while an empty array throws and is handled below.
            args[args.length - 1] = new SendResultListener(this, isLogin, timer, timeOutId);
            Utils.invokeMethod(this.sendAction);
            if (!isLogin) {
                timer.cancel();
            }
        } catch (Exception e) {
            // The timer is still null if the connect action threw, and there is nothing to cancel.
            if (timer != null) {
                timer.cancel();
            }
            LogUtils.logError("doAction err:" + e.toString(), e);
        }
    }
}
