/*
 * The outcome of a share: done, ended with a message (a failure), or cancelled.
 */
package com.jalviro.stranger.thirdlogin.callback;

/**
 * 注释：登入loading回调
 */
public interface LoginCallback2 {

    void onShareSuccess();

    void onShareFinished(String msg);

    void onShareCancel();

}
