/*
 * Base for each share or login target. It holds the hosting activity, a target-specific type value
 * and an access credential that is cached in memory and persisted through PreferenceStore.
 * Subclasses override the empty hooks (init, onActivityResult, handleIntent, release) and
 * getShareItems, and implement share.
 */
package com.jalviro.stranger.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalviro.stranger.network.PreferenceStore;
import com.jalviro.stranger.thirdlogin.callback.ThirdAuthListener;
import com.jalviro.stranger.thirdlogin.account.Credential;

import java.util.ArrayList;

public abstract class BaseThird implements ThirdAuthListener{
	/**
	 * Backing store for the three credential keys that saveCredential writes and getCredential
	 * reads.
	 */
	private PreferenceStore prefs;
	protected Credential credential;
	protected Activity activity;
	protected int type;
	public BaseThird(Activity activity){
		this.activity = activity;
		prefs = PreferenceStore.getInstance(activity);
	}
	public void  init(){
		
	}
	/**
	 * ThirdTencent.share switches on this value to choose QQ, Qzone or Tencent Weibo.
	 */
	public void setType(int type){
		this.type = type;
	}
	public void  onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public  void handleIntent(Intent intent) {
		
	}
	/**
	 * Replaces the in-memory credential, then writes uid, token and expiry under three fixed keys.
	 * getCredential reads the same keys back, so renaming one here breaks restore.
	 */
	public void saveCredential(Credential credential) {
		this.credential = credential;
		PreferenceStore.Editor editor = prefs.getEditor();
		editor.putString("BaseThird_uid", credential.getUid());
		editor.putString("BaseThird_token", credential.getAccessToken());
		editor.putLong("BaseThird_expires", credential.getExpiresIn());
		editor.commit();
	}
	public ArrayList getShareItems(){
		return new ArrayList();
	}
	/**
	 * Returns the cached credential when set; otherwise rebuilds it from preferences and caches
	 * it.
	 */
	public Credential getCredential(){
		
		if(credential!=null){
			return credential;
		}
		String uid =  prefs.getString("BaseThird_uid", "");
		String token =  prefs.getString("BaseThird_token", "");
		long expires =  prefs.getLong("BaseThird_expires", -1L);
		// A missing uid or token yields null. So does the default expiry of -1, which means
		// nothing was saved. The expiry is only tested for sign, not against the current time.
		if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(token) || expires<0){
			return null;
		}
		credential = new Credential(uid,token,expires);
		return credential;
	}
	public  void release() {
		
	}

}
