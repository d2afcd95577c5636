/*
 * UI hooks a login flow uses to show messages and toggle a loading indicator.
 */
package com.jalviro.stranger.thirdlogin.callback;

/**
 * 注释：登入loading回调
 */
public interface LoginCallback2 {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

}
