/*
 * Broadcast receiver that, on each broadcast, creates a WeChat API client with the same app id and
 * signature-check flag as ThirdWeiChat.init and registers the app.
 */
package com.jalviro.stranger.thirdlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalviro.stranger.AppConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiChatRegister extends BroadcastReceiver {
    
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",
				!AppConfig.DebugConfig.debugEnabled);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

}
