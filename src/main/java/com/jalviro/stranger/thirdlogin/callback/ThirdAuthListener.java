/*
 * Shares a ShareContent on a platform and reports the outcome to a LoginCallback2.
 */
package com.jalviro.stranger.thirdlogin.callback;

import com.jalviro.stranger.thirdlogin.account.ShareContent;

/**
 * 注释：授权回调
 */

public interface ThirdAuthListener {

    void share(ShareContent result, LoginCallback2 callback);
}
