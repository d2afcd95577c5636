/*
 * A Tencent share target covering QQ, Qzone and Tencent Weibo through the Tencent SDK. The
 * constructor calls init, which loads any saved credential and creates the SDK instance. share
 * routes on the type field, whose values 0, 1 and 2 match the keys of the three grid items from
 * getShareItems. QQ and Qzone shares go straight to the SDK. Weibo needs a token from a valid
 * session or the stored credential; without one, a login is started through TencentLoginCallback
 * instead.
 */
package com.jalviro.stranger.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalviro.stranger.R;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.stranger.thirdlogin.account.Credential;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.thirdlogin.account.ShareItem;
import com.jalviro.stranger.widget.LoadingDialog;
import com.tencent.connect.auth.QQToken;
import com.tencent.open.t.Weibo;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONObject;

public class ThirdTencent extends BaseThird{
	 /**
	  * Checked for null before login and session use; the QQ and Qzone paths create it again if it
	  * is null.
	  */
	 Tencent mTencent;
	 /**
	  * Rebuilt by createWeibo on each Weibo share; once set, onActivityResult forwards results to
	  * it.
	  */
	 Weibo weibo;
	 /**
	  * Created on the first Weibo share and reused afterwards.
	  */
	 LoadingDialog loadingDialog;
	public ThirdTencent(Activity activity) {
		super(activity);
		init();
	}
	public void login(final LoginCallback loginCallback) {
		if(mTencent==null){
			// When the SDK instance is missing, the callback gets an error and no login starts.
			loginCallback.onError("Tencent初始化失败!");
			return;
		}
		// Requests the all scope; the result goes to TencentLoginListener along with this
		// instance.
		mTencent.login(activity, "all", new TencentLoginListener(this,loginCallback));
		
	}
	@Override
	public void init(){
		 credential =  getCredential();
		mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", activity.getApplicationContext());
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(mTencent!=null){
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
		if(weibo!=null){
			weibo.onActivityResult(activity, requestCode, resultCode, data);	
		}
		// Forwards results to the SDK and Weibo objects first, then to the empty base hook.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	Credential parseLoginResult(JSONObject jb) {
		// Returns null unless an SDK instance exists and reports a valid session.
		if (mTencent == null || !mTencent.isSessionValid()) {
			return null;
		}
		Credential credential = null;
		try {
			String access_token = jb.getString("access_token");
			String expires_in = jb.getString("expires_in");
			String openid = jb.getString("openid");
			// All three fields must be non-empty; otherwise null is returned and nothing is
			// applied or saved.
			if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in)
					&& !TextUtils.isEmpty(openid)) {
				mTencent.setAccessToken(access_token, expires_in);
				mTencent.setOpenId(String.valueOf(openid));
				
				// expires_in arrives as a string, so "7776000" gives 7776000. A non-numeric value
				// throws, and the outer catch returns null even though the SDK token was already
				// set.
				long expire = Long.valueOf(expires_in);
				credential = new Credential(openid, access_token, expire);
				// A failed save is ignored, and the parsed credential is still returned.
				try {
					saveCredential(credential);
				} catch (Exception e) {
				}
			}

		} catch (Exception e) {
			credential = null;
		}
		return credential;
	}
	void sendWeiboMessage(ShareContent shareContent,final LoginCallback2 callback,final LoadingDialog loadingDialog){
		String msg = shareContent.getText()+"\r\n" + shareContent.getTargetUrl();
		// The listener receives this instance, the loading dialog and the callback; the message is
		// text, a CRLF and the URL.
		TencentDialogListener wbl = new TencentDialogListener(this,loadingDialog,callback);
		if(TextUtils.isEmpty(shareContent.getImagePath())){
			weibo.sendText(msg, wbl);
		}else{
			weibo.sendPicText(msg, shareContent.getImagePath(), wbl);
		}
		
	}
	private void shareToTencentWeibo(final ShareContent shareContent, final LoginCallback2 callback) {
		weibo = createWeibo();
		// The dialog is built once as non-dismissible, and it is shown before either branch runs.
		if(loadingDialog==null){
			loadingDialog = new LoadingDialog(activity);
			loadingDialog.setDismissible(false);
			loadingDialog.setLoadingText(activity.getString(R.string.shareing));
		}
		loadingDialog.showLoading();
		// With no usable token the share waits on a login; TencentLoginCallback receives the
		// content and the callback.
		if(weibo!=null){
			sendWeiboMessage(shareContent, callback,loadingDialog);
		}else{
			
			login(new TencentLoginCallback(this,shareContent,callback));
		}
	}
	
	
	private Weibo createWeibo(){
		Weibo weibo = null;
		Credential credential  = getCredential();
		  // Without an SDK instance, the saved credential's token is used alone. With one, the
		  // session must be valid and carry an open id. Any other case returns null.
		  if (mTencent == null){
			if(credential!=null){
				QQToken qqToken = new QQToken(credential.getAccessToken());
				weibo = new Weibo(activity,qqToken);
				
			}
		  }else if (mTencent.isSessionValid() && mTencent.getQQToken().getOpenId() != null) {
			weibo = new Weibo(activity, mTencent.getQQToken());
		}
		  return weibo;
	}
	private void shareToQzone(ShareContent shareContent, LoginCallback2 callback) {
		final Bundle params = new Bundle();
		// Qzone gets req_type as the string "1" and imageUrl as a one-element list holding
		// whatever getImagePath returns.
		params.putString("req_type", "" + 1);
		params.putString("title", shareContent.getTitle());
		params.putString("summary", shareContent.getText());
		params.putString("targetUrl", shareContent.getTargetUrl());
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(shareContent.getImagePath());
		params.putStringArrayList("imageUrl", imageUrls);
		// Recreated here if missing, so Qzone and QQ shares proceed even when init produced no
		// instance.
		if(mTencent==null){
			mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", activity.getApplicationContext());
		}
		mTencent.shareToQzone(activity, params, new TencentCallbackListener(this, callback));
	}
	private void shareToQQ(ShareContent shareContent, LoginCallback2 callback) {
		final Bundle params = new Bundle();
		params.putString("targetUrl", shareContent.getTargetUrl());
		params.putString("title", shareContent.getTitle());

		params.putString("summary", shareContent.getText());

		params.putString("imageUrl", shareContent.getImagePath());
		// QQ gets req_type as an int, unlike Qzone's string.
		params.putInt("req_type", 1);
		if(mTencent==null){
			mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", activity.getApplicationContext());
		}
		mTencent.shareToQQ(activity, params, new TencentDefaultListener(this,callback));

	}
	@Override
	public void share(ShareContent shareContent, LoginCallback2 callback) {
		
		// 0 is QQ, 1 is Qzone and 2 is Tencent Weibo, matching the item keys below. Any other
		// value does nothing and leaves the callback uncalled.
		switch (type) {
		case 0:
			shareToQQ(shareContent, callback);
			break;
		case 1:
			shareToQzone(shareContent, callback);
			break;
		case 2:
			shareToTencentWeibo(shareContent, callback);
			break;
		default:
			break;
		}
	}
	
	@Override
	public ArrayList getShareItems(){
		ArrayList shareItems = super.getShareItems();
		// All three items share this handler and differ only in key, icon and title.
		ShareItem sharItem = new ShareItem(0, this);
		sharItem.setIcon(activity.getResources().getDrawable(R.drawable.logo_qq));
		sharItem.setTitle(activity.getString(R.string.qq));
		shareItems.add(sharItem);
		
		ShareItem qqSpaceItem = new ShareItem(1, this);
		qqSpaceItem.setIcon(activity.getResources().getDrawable(R.drawable.logo_qzone));
		qqSpaceItem.setTitle(activity.getString(R.string.q_zone));
		shareItems.add(qqSpaceItem);
		
		ShareItem qqWeiboItem = new ShareItem(2, this);
		qqWeiboItem.setIcon(activity.getResources().getDrawable(R.drawable.logo_tencentweibo));
		qqWeiboItem.setTitle(activity.getString(R.string.tencent_weibo));
		shareItems.add(qqWeiboItem);
		return shareItems;
	}
	
}
