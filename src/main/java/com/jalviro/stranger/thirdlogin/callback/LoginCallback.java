/*
 * Reports that a login started, its Credential on success, an error message, or its cancel.
 */
package com.jalviro.stranger.thirdlogin.callback;

import com.jalviro.stranger.thirdlogin.account.Credential;

/**
 * 注释：登录接口回调
 */

public interface LoginCallback {

    void onStart();

    void onSuccess(Credential result);

    void onError(String msg);

    void onCancel();

}
