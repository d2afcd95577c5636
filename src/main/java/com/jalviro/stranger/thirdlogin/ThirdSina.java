/*
 * A Sina Weibo share target built on the Weibo SDK. init must run before share: it creates the SSO
 * handler, registers the share API and loads any saved credential, whose token sendMultiMessage
 * attaches to each request. share builds a multi-message with optional text. With an image path it
 * hands the message to a background thread that loads the image through ImageLoaderHelper;
 * otherwise it sends at once. The caller's callback is kept in a static field that release clears.
 */
package com.jalviro.stranger.thirdlogin;

import android.app.Activity;
import android.content.Intent;

import com.jalviro.stranger.R;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.thirdlogin.account.ShareItem;
import com.jalviro.utils.StringUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.File;
import java.util.ArrayList;

public class ThirdSina extends BaseThird {
	/**
	 * Static, so a newer share on any instance overwrites it, and release on any instance clears
	 * it.
	 */
	public static LoginCallback2 shareCallback;
	private SsoHandler ssoHandler;
	/**
	 * Null until init runs, yet sendMultiMessage dereferences it, so init must precede any share.
	 */
	private IWeiboShareAPI shareApi = null;
	public ThirdSina(Activity activity) {
		super(activity);
	}

	@Override
	public void init() {
		AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(activity, authInfo);
		shareApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
		shareApi.registerApp();
		credential = getCredential();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ssoHandler exists only after init, so results that arrive earlier are ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private TextObject createTextObject(String msg) {
		TextObject textObject = new TextObject();
		textObject.text = msg;
		return textObject;
	}
	class ImageShareThread extends Thread {
		private String imagePath;
		WeiboMultiMessage message;
		ImageObject imageObject;
		final ThirdSina owner = ThirdSina.this;
		public ImageShareThread(String imagePath,WeiboMultiMessage message) {
			this.imagePath = imagePath;
			this.message = message;
			imageObject = new ImageObject();
		}
		@Override
		public void run() {
			super.run();
			String uri = imagePath;
			File file = new File(imagePath);
			if (file.exists()) {
				uri = "file://" + imagePath;
			}
			
			// Evicting first forces a fresh load, so a changed file at the same path is not served
			// from cache.
			ImageLoaderHelper.removeCachedImage(uri);
			ImageLoaderHelper.loadImage(uri, new SinaImageLoadingListener(this));
		};
	}
	void sendMultiMessage(WeiboMultiMessage weiboMessage) {
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The transaction id is the current time in milliseconds.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		
		AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// Without a credential, an empty token is sent with the request.
		String token = "";
		if(credential!=null){
			token = credential.getAccessToken();
		}
		shareApi.sendRequest(activity, request, authInfo, token,new SinaAuthListener(this));
	}

	@Override
	public void share(ShareContent shareContent, LoginCallback2 callback) {
		shareCallback = callback;
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// Text and URL are joined by one space, and only when text is non-empty; an empty text
		// drops the URL too.
		if (!StringUtils.isEmpty(shareContent.getText())) {
			weiboMessage.textObject = createTextObject(shareContent.getText()+" "+shareContent.getTargetUrl());
		}
		if (!StringUtils.isEmpty(shareContent.getImagePath())) {
			// Image loading runs off the calling thread; the message object goes to the thread and
			// is not sent from here.
			ImageShareThread imageShareThread = new ImageShareThread(shareContent.getImagePath(),weiboMessage);
			imageShareThread.start();
		} else {
			sendMultiMessage(weiboMessage);
		}

	}
	
	@Override
	public ArrayList getShareItems(){
		ArrayList shareItems = super.getShareItems();
		// Key 0 is the only key this target offers.
		ShareItem sharItem = new ShareItem(0, this);
		sharItem.setIcon(activity.getResources().getDrawable(R.drawable.logo_sinaweibo));
		sharItem.setTitle(activity.getResources().getString(R.string.sina));
		shareItems.add(sharItem);
		return shareItems;
	}
	@Override
	public  void release(){
		super.release();
		shareCallback = null;
	}
}
