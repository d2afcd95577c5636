/*
 * Login listener that runs a caller-supplied reflective callback on failure and a runnable on
 * success. On failure the callback's arguments are overwritten with the real message and error
 * before it is invoked, and a disconnect is reported to the callback manager when requested. On
 * success the manager's action-login listener, if set, gets the sequence id before the success
 * runnable runs.
 */
package com.alnevio.correspondence;

import ZXIN.SCLogin;

import com.alnevio.correspondence.b.Invocation;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.correspondence.utils.LogUtils;
import com.alnevio.correspondence.utils.Utils;

class LoginCallbackListener implements OnLoginListener {
    final ChatManager manager;
    final Invocation callbackAction;
    final Runnable success;

    LoginCallbackListener(ChatManager chatManager, Invocation callbackAction, Runnable success) {
        this.manager = chatManager;
        this.callbackAction = callbackAction;
        this.success = success;
    }

    @Override
    public void onLoginFailed(String message, ErrCode error, boolean disConnect) {
        if (this.callbackAction != null) {
            try {
                Object[] objs = this.callbackAction.getArgs();
                // For example, the arguments {"", SEND_FAILED} become {message, error}. A
                // zero-length array is invoked unchanged.
                if (objs.length > 0) {
                    objs[0] = message;
                    // The second slot is replaced only when it already holds a non-null ErrCode,
                    // so a slot of any other type is left alone.
                    if (objs.length >= 2 && objs[1] != null && (objs[1] instanceof ErrCode)) {
                        objs[1] = error;
                    }
                }
                // Reflection errors are logged and do not stop the disconnect report below.
                Utils.invokeMethod(this.callbackAction);
            } catch (Exception e) {
                Exception ex = e;
                LogUtils.logError("doAction err:" + ex.toString(), ex);
            }
        }
        // The disconnect is reported only when asked for and when a callback manager exists.
        if (disConnect && this.manager.callBackManager != null) {
            this.manager.callBackManager.onDisConnectionCallBack(true);
        }
    }

    @Override
    public void onLoginSucceed(SCLogin login, long seqId) {
        if (this.manager.actionLoginListener != null) {
            this.manager.actionLoginListener.onActionLoginSucceed(seqId);
        }
        // The success runnable must be non-null; it runs after the action-login listener.
        this.success.run();
    }
}
