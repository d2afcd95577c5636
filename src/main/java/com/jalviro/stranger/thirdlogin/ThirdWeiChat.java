/*
 * Shares content to WeChat through its SDK. init creates and registers the API client; share and
 * release use it, and ThirdPartyFactory calls init after construction. share keeps the caller's
 * callback in a static field, builds a webpage, image or text message from the ShareContent, picks
 * chat or timeline by the type set from a share item, and sends the request. getShareItems adds
 * the two WeChat entries whose types select those scenes.
 */
package com.jalviro.stranger.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalviro.stranger.R;
import com.jalviro.stranger.AppConfig;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.thirdlogin.account.ShareItem;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.utils.BitmapUtils;
import com.jalviro.utils.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class ThirdWeiChat extends BaseThird {

	/**
	 * Static, so it holds only the callback of the latest share call and can be reached without an
	 * instance; release clears it.
	 */
	public static LoginCallback2 callback;
	private IWXAPI api;
	/**
	 * Makes a transaction id from an optional prefix and the current time in milliseconds: "img"
	 * at 12345 gives "img12345", and null gives the digits alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	public ThirdWeiChat(Activity activity) {
		super(activity);
	}
	
	@Override
	public void init() {
		// The third argument turns signature checking on only when debug is off.
		api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID",
				!AppConfig.DebugConfig.debugEnabled);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	@Override
	public void handleIntent(Intent data) {
		super.handleIntent(data);
	}
	
	@Override
	public void share(ShareContent shareContent,
			final LoginCallback2 callback) {
	    ThirdWeiChat.callback = callback;
		final String imgUrl = shareContent.getImagePath();
		SendMessageToWX.Req req = null;
		// With an image path, the message is a webpage link that uses the image as its thumbnail,
		// or an image message if no target URL is set.
		if (!StringUtils.isEmpty(imgUrl)) {
			WXMediaMessage msg = null;
			String webPageUrl = shareContent.getTargetUrl();

			WXWebpageObject webPage = new WXWebpageObject();
			webPage.webpageUrl = webPageUrl;
			msg = new WXMediaMessage(webPage);

			Bitmap bmp = BitmapFactory.decodeFile(imgUrl);
			// An unreadable file falls back to the launcher icon, so a thumbnail is always built.
			if (bmp == null) {
				bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
			}
			// Scaled to 150x150. The source is recycled only when scaling produced a new bitmap,
			// because createScaledBitmap can return the same object.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
			if (thumbBmp != bmp) {
				bmp.recycle();
			}
			msg.thumbData = BitmapUtils.cropSquareJpeg(thumbBmp, true);
			msg.title = shareContent.getTitle();
			// Without a target URL, the webpage object is replaced by an image object that points
			// at the local file.
			if(StringUtils.isEmpty(webPage.webpageUrl)) {
				WXImageObject imgObj = new WXImageObject();
				imgObj.setImagePath(imgUrl);
				msg.mediaObject = imgObj;
			}
			msg.description = shareContent.getText();

			req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
		} else {
		    // Without an image, a target URL gives a webpage message with the launcher icon as
		    // thumbnail. Otherwise the title and text, joined by two carriage returns, are sent as
		    // plain text.
		    WXMediaMessage msg = new WXMediaMessage();
		    if(StringUtils.isEmpty(shareContent.getTargetUrl())) {
		        WXTextObject textObj = new WXTextObject();
		        textObj.text = shareContent.getTitle() + "\r\r" + shareContent.getText();
		        msg.mediaObject = textObj;
		    } else {
		    	WXWebpageObject webpage = new WXWebpageObject(shareContent.getTargetUrl());
		        msg.mediaObject = webpage;
				Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				if (thumbBmp != bmp) {
					bmp.recycle();
				}
				msg.thumbData = BitmapUtils.cropSquareJpeg(thumbBmp, true);
		        msg.title = shareContent.getTitle();
		        msg.description = shareContent.getText();
		    }
		    req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("text");
			req.message = msg;
		}

		// type comes from the tapped ShareItem: 0 is the chat session and 1 the timeline; any
		// other value leaves scene unset.
		switch (type) {
		case 0:
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		case 1:
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			// 当没有title时将description值赋给该字段
			if(StringUtils.isEmpty(req.message.title)){
			    req.message.title = req.message.description;
			}
			break;
		}
		api.sendReq(req);
	}
	@Override
	public ArrayList getShareItems() {
		ArrayList list = super.getShareItems();
		
		// The 0 and 1 given here are the types that share switches on, so these entries choose
		// chat and timeline.
		ShareItem weiChatFriend = new ShareItem(0, this);
		weiChatFriend.setIcon(activity.getResources().getDrawable(
				R.drawable.logo_wechat));
		weiChatFriend.setTitle(activity.getString(R.string.weichat_friend));
		list.add(weiChatFriend);
		
		ShareItem weiChatFriendCircle = new ShareItem(1, this);
		weiChatFriendCircle.setIcon(activity.getResources().getDrawable(
				R.drawable.logo_wechatmoments));
		weiChatFriendCircle.setTitle(activity.getString(R.string.weichat_friend_circle));
		list.add(weiChatFriendCircle);
		
		return list;
	}
	@Override
	public void release() {
		super.release();
		// Only init sets api, so release needs init to have run.
		api.unregisterApp();
		callback = null;
	}
}
