/*
 * Static entry points the host app calls to drive the SDK. They store callbacks, ids and the
 * current activity in the SessionManager singleton, start the chat service and the home screen,
 * and reach the voice and chat helpers. The service should be started with a positive user id
 * before the home screen opens, because BaseActivity.onCreate releases resources and skips its
 * setup when the session has no positive user id. The shorter startSocialService overloads all
 * lead into the six-argument one, which resets the session when the user id changes. Voice files
 * share one path layout built from Config.audioDir, the product id and the message id.
 */
package com.alnevio;

import ZXIN.IDTYPE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alnevio.activity.HomeActivity;
import com.alnevio.correspondence.ChatManager;
import com.alnevio.correspondence.interfaces.OnGetJalviRoInnerIDListener;
import com.alnevio.correspondence.interfaces.OnGetJalviRoLoginIDListener;
import com.alnevio.interfaces.CallBack;
import com.alnevio.interfaces.OnSingleVoiceCallListener;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.config.Config;
import com.alnevio.online.domain.SdkUser;
import com.alnevio.online.extendlib.correspondence.BuiltConnectManager;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.fragment.InitFragment;
import com.alnevio.online.utils.ApiClient;
import com.alnevio.online.utils.AppUtils;
import com.alnevio.online.utils.FileUtils;
import com.alnevio.online.utils.Logger;
import com.alnevio.online.utils.MediaRecorderUtil;
import com.alnevio.online.utils.SingleAudioPlayUtil;
import com.alnevio.online.utils.StringResources;
import com.alnevio.service.SocialService;

import java.io.File;
import java.util.Arrays;

/**
 * 接口类文件
 *
 */

public class SocialManager {
	/**
	 * Read by isShowFloat and changed only through setShowFloat. It starts true, so the float is
	 * shown until the host turns it off.
	 */
	private static boolean enableFloat = true;


	/**
	 * Builds a new manager on every call. The constructor takes the product id first and the
	 * context second.
	 */
	public static BuiltConnectManager createConnectManager(Context context, long productId) {
		return new BuiltConnectManager(productId, context);
	}

	/**
	 * 释放社区资源
	 */
	public static void destroy(Context mActivity) {
		Logger.logDebug("SocialManager调用destroy(Context mActivity)");
		AppUtils.releaseResources(mActivity, true);
	}

	/**
	 * 获取登录用户ID
	 * 
	 * @return
	 */
	public static long getLoginUserId() {
		Logger.logDebug("SocialManager调用getLoginUserId()");
		// Returns 0 when no user is in the session, so callers can treat any value <= 0 as logged
		// out. startSocialService and BaseActivity use the same <= 0 test.
		SdkUser sdkUser = SessionManager.getInstance().getSdkUser();
		if (sdkUser != null) {
			return sdkUser.getSdkUserId();
		}
		return 0;
	}
	/**
	 * 获取语音对讲工具类
	 *
	 * @param connectManager
	 * @param roomId
	 * @return
	 */
	public static MediaRecorderUtil getMediaRecorderUtil(Context context, ConnectManager connectManager, long roomId) {
		MediaRecorderUtil mediaRecorderUtil = new MediaRecorderUtil(context, connectManager);
		// Each call yields a separate recorder, bound to the given room id before it is returned.
		mediaRecorderUtil.setCurGroupId(roomId);
		return mediaRecorderUtil;
	}

	/**
	 * 是否展示浮窗
	 * 
	 * @return
	 */
	public static boolean isShowFloat() {
		return enableFloat;
	}

	/**
	 * 设置游戏昵称
	 * 
	 * @param glGuid
	 */
	public static void setGameNickName(String glGuid) {
		// The argument is stored as the SessionManager session key; no other nickname state is
		// touched here.
		SessionManager.getInstance().setSessionKey(glGuid);
	}

	/**
	 * 设置兑换回调
	 * 
	 * @param callBack
	 */
	public static void setOnExChangeCallBackCallBack(CallBack callBack) {
		Logger.logDebug("SocialManager调用setOnExChangeCallBackCallBack(CallBack callBack)");
		// Exchange results go to the session's result callback, which is separate from the pay
		// callback set in setOnPayCallBack.
		SessionManager.getInstance().setResultCallBack(callBack);
	}

	/**
	 * 设置支付回调
	 * 
	 * @param callBack
	 */
	public static void setOnPayCallBack(CallBack callBack) {
		Logger.logDebug("SocialManager调用setOnPayCallBack(CallBack callBack)");
		SessionManager.getInstance().setCallBack(callBack);
	}

	/**
	 * SDK工具设置是否展示
	 * 
	 * @param isShow 是否展示
	 */
	public static void setShowFloat(boolean isShow) {
		Logger.logDebug("SocialManager调用setShowFloat(boolean isShow)" + isShow);
		enableFloat = isShow;
	}

	/**
	 * 开启综合社区
	 * 
	 * @param context
	 */
	public static void startSocialHome(Context context) {
		startSocialHome(context, null);
	}

	/**
	 * 开启综合社区
	 * 
	 * @param context
	 * @param data
	 *            传递参数，无则传null
	 */
	public static void startSocialHome(Context context, Bundle data) {
		Logger.logDebug("SocialManager调用startSocialHome(Context context, Bundle data)");
		Intent intent = new Intent();
		// A null bundle adds no extras, which HomeActivity.handleIntent treats as opening the
		// first page. A bundle holding an int under "tag" selects that page instead.
		if (data != null)
			intent.putExtras(data);
		intent.setClass(context, HomeActivity.class);
		// 非Activity的context启动需要新任务标志
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 开启聊天服务
	 * 
	 * @param context
	 * @param productId
	 * @param loginCookie
	 *            不为null时设置到SessionManager
	 */
	public static void startSocialService(Context context, long productId, String loginCookie) {
		// A non-null cookie is stored as the session project id. The long is then passed on as the
		// user id of the two-argument overload, so a value <= 0 ends at the no-login toast unless
		// a user is already in the session.
		if(loginCookie != null) SessionManager.getInstance().setProjectId(loginCookie);
		startSocialService(context, productId);
	}

	/**
	 * 开启聊天服务，需要在打开HomeActivity前调用
	 * 
	 * @param context
	 * @param userId
	 *            登录用户id
	 * @param resourceUrl
	 * @param load
	 *            是否加载用户信息
	 * @param initGetCache
	 * @param filterGroup
	 *            排除的群组
	 */
	public static void startSocialService(Context context, long userId, String resourceUrl, boolean load,
			boolean initGetCache, long[] filterGroup) {
		// The resource URL is masked as *** in the log, and a null URL is printed as null.
		Logger.logDebug("SocialManager调用startSocialService(...) loginCookie = [" + (resourceUrl == null ? null : "***") + "], userId = [" + userId + "], isLoad = [" + load + "], isLoadCache = [" + initGetCache + "], excludeGroups = [" + Arrays.toString(filterGroup) + "]");
		SessionManager instance = SessionManager.getInstance();
		instance.setContext(context.getApplicationContext());
		// Reads the id of the user already in the session, 0 if none. This value decides whether
		// the call is refused, the session is reused or the session is reset.
		SdkUser sessionUser = instance.getSdkUser();
		long sdkUserId = 0;
		if (sessionUser != null)
			sdkUserId = sessionUser.getSdkUserId();
		// Nothing is started when neither the argument nor the session holds a positive id; only a
		// short toast is shown.
		if (userId <= 0 && sdkUserId <= 0) {
			// 没有登录的将不能使用社区功能
			Toast.makeText(context, StringResources.getString("init_socia_data_err"), Toast.LENGTH_SHORT).show();
		}else {
			// The session is reset only when a positive id differs from the current one. With 42
			// in the session, userId 42 or 0 keeps the session and only restarts the service,
			// while userId 7 clears it and installs a fresh SdkUser with id 7.
			if (userId > 0 && sdkUserId != userId) {
				instance.setUserInfo(null);
				instance.release();
				// The singleton is fetched again after release, so the setters that follow act on
				// whatever instance getInstance now returns rather than on the released reference.
				instance = SessionManager.getInstance();
				// 切换用户或第一次登陆
				// 关闭服务，重新设置SessionManager
				context.stopService(new Intent(context, SocialService.class));
				instance.setContext(context.getApplicationContext());
				SdkUser sdkUser = new SdkUser();
				sdkUser.setSdkUserId(userId);
				instance.setSdkUser(sdkUser);
				// The resource URL is stored only on this reset path; when the session is kept, a
				// new URL is not applied.
				instance.setResourceUrl(resourceUrl);
				if (load) {
					// User info is requested only when load is true, and only for a new or
					// switched user.
					InitFragment.loadUserInfo(context, userId);
				}
			}


			// Runs on every accepted call, even when the user is unchanged. "initGetCache" is
			// added only when true and "excludeGroups" only when non-null, so a later start
			// without them carries neither extra.
			Intent service = new Intent(context, SocialService.class);
			if (initGetCache)
				service.putExtra("initGetCache", true);
			if (filterGroup != null)
				service.putExtra("excludeGroups", filterGroup);
			context.startService(service);
		}
	}

	public static void startSocialService(Context context, long userId) {
		// Defaults: load user info, no cache warm-up, no resource URL and no excluded groups.
		startSocialService(context, userId, true);
	}

	public static void startSocialService(Context context, long userId, boolean load) {
		startSocialService(context, userId, load, false);
	}

	public static void startSocialService(Context context, long userId, boolean load, boolean initGetCache) {
		startSocialService(context, userId, null, load, initGetCache, null);
	}

	public static void startSocialService(Context context, String userId) {
		// Long.parseLong throws NumberFormatException for null or non-numeric text, before any
		// session state is touched.
		long sdkUserId = Long.parseLong(userId);
		startSocialService(context, sdkUserId);
	}

	public static void startSocialService(Context context, String userId, String resourceUrl) {
		long sdkUserId = Long.parseLong(userId);
		// The second string is passed on as the resource URL, with the same defaults as the
		// two-argument overload.
		startSocialService(context, sdkUserId, resourceUrl, true, false, null);
	}


	/**
	 *
	 * @param account 聊天账号
	 * @param password 聊天密码
	 * @param mListener
	 */

	public static void getJalviRoLoginAccout(String account , String password , OnGetJalviRoLoginIDListener mListener)
	{
		// A fresh ChatManager is configured for each request. Its debug logging follows
		// Config.enabled at call time, so setDebugLog must be called first to affect it.
		ChatManager mChatManager=new ChatManager();
		mChatManager.setDebug(false);
		mChatManager.setDebugLog(Config.enabled);
		mChatManager.setIDTYPE(IDTYPE.IDNA);
		mChatManager.getJalviRoLoginUserInfo(account,password,mListener);
	}


	/**
	 * 获取内置聊天账号
	 *
	 * @param accout
	 * @param pwd
	 * @param nickName
	 * @param userPic
	 * @param levelName
	 * @param mListener
	 */



	public static void getJalviRoBuiltAccout(String accout , String pwd  , String nickName , String userPic ,  String levelName, OnGetJalviRoInnerIDListener mListener)
	{
		ChatManager mChatManager=new ChatManager();
		mChatManager.setDebug(false);
		mChatManager.setDebugLog(Config.enabled) ;
		mChatManager.setIDTYPE(IDTYPE.IDNA);
		// Differs from the login lookup only in also sending the session product id and the
		// profile fields with the credentials.
		mChatManager.getJalviRoInnerID(accout, pwd, SessionManager.getInstance().getProductId(), nickName,userPic, levelName, mListener);
	}


	/**
	 * 设置系统缓存语音时间
	 *
	 * @param cacheAudioClearTime
	 *            保留时间参数
	 */
	public static void setCacheAudioClearTime(long cacheAudioClearTime) {
		SessionManager.getInstance().setCacheAudioClearTime(cacheAudioClearTime);
	}
	/**
	 * 是否开启日志，如果不需要输出日志到logcat中，请使用此函数关闭
	 *
	 * @param enabled
	 */
	public static void setDebugLog(boolean enabled) {
		// A global switch read elsewhere, including by the ChatManager setup in the two account
		// lookups.
		Config.enabled = enabled;
	}

	/**
	 * 根据音频文件的msgId删除语音文件
	 *
	 * @param msgId
	 */
	public static boolean deleteVoiceFile(long msgId) {
		// The path is Config.audioDir followed directly by the product id, a separator and the msg
		// id, the same layout playSingleVoice reads from. The boolean result comes straight from
		// FileUtils.
		return FileUtils.deleteFileOrDirectory(Config.audioDir + SessionManager.getInstance().getProductId() + File.separator + msgId);
	}

	public static void onCreate(Activity activity) {
		// If the host calls these three from its own lifecycle, the session holds an activity only
		// between resume and pause.
		SessionManager.getInstance().setActivity(activity);
	}

	public static void onResume(Activity activity) {
		SessionManager.getInstance().setActivity(activity);
	}

	public static void onPause(Activity activity) {
		SessionManager.getInstance().setActivity(null);
	}

	/**
	 * 播放单条语音
	 * @param msgId
	 */
	public static void playSingleVoice(long msgId, OnSingleVoiceCallListener onSingleVoiceCallListener) {
		String filePath = Config.audioDir + SessionManager.getInstance().getProductId() + File.separator + msgId;
		SingleAudioPlayUtil singleAudioPlayUtil=SingleAudioPlayUtil.getInstance();
		// The shared player is stopped first, so a new clip never overlaps one already playing
		// through it.
		singleAudioPlayUtil.stopPlaying();
		singleAudioPlayUtil.playVoice(filePath,msgId,onSingleVoiceCallListener);
	}

	/**
	 * 停止单条语音播放
	 */
	public static void stopSingleVoice() {
		SingleAudioPlayUtil singleAudioPlayUtil=SingleAudioPlayUtil.getInstance();
		singleAudioPlayUtil.stopPlaying();
	}

	/**
	 * 是否启用社区
	 *
	 * @return
	 */
	public static boolean isEnabled() {
		// Enabled unless the server says the product is shielded.
		boolean show = !ApiClient.isProductShielded();
		Logger.logDebug("是否启用社区:" + show);
		return show;
	}
}
