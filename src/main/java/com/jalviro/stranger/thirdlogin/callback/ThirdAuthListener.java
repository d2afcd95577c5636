/*
 * Receives the ShareContent from an authorization, plus a LoginCallback2 to drive loading and
 * message UI.
 */
package com.jalviro.stranger.thirdlogin.callback;

import com.jalviro.stranger.thirdlogin.account.ShareContent;

/**
 * 注释：授权回调
 */

public interface ThirdAuthListener {

    void onComplete(ShareContent result, LoginCallback2 callback);
}
