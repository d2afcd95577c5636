/*
 * The outcome of a share: done, failed with a message, or cancelled.
 */
package com.jalviro.stranger.thirdlogin.callback;

/**
 * 注释：登入loading回调
 */
public interface LoginCallback2 {

    void onSuccess();

    void onFailure(String msg);

    void onCancel();

}
