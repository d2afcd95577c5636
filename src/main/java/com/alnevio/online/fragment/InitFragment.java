package com.alnevio.online.fragment;

import ZXIN.SCLogin;

import android.content.Context;

import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnLoginListener;
import com.alnevio.correspondence.interfaces.OnSelectUserInfoCallBackListener;
import com.alnevio.online.app.SessionManager;
import com.alnevio.online.database.UserInfoSqLiteHelper;
import com.alnevio.online.domain.UserInfo;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.utils.MapCache;

/**
 * 初始化登录用户的资料
 */
public class InitFragment extends BaseFragment {

	/**
	 * 先用本地保存的资料，登录成功后再向服务器查询并保存
	 */
	public static void loadUserInfo(final Context context, final long userId) {
		final UserInfoSqLiteHelper helper = new UserInfoSqLiteHelper(context.getApplicationContext());
		putUserInfo(helper.getUserInfo(userId));
		final ConnectManager manager = ConnectManager.getInstance(userId, context.getApplicationContext());
		if (manager.getSdkUserId() != userId)
			return; // 上一个用户的连接，正在关闭；昵称在界面中再查询
		manager.registerOnLoginListener(new OnLoginListener() {
			@Override
			public void onLoginSucceed(SCLogin scLogin, long loginTime) {
				manager.getChatManager().selectUserInfo(new long[] { userId }, new OnSelectUserInfoCallBackListener() {
					@Override
					public void onSucceed(ZXIN.UserInfo[] userInfos) {
						if (userInfos.length > 0) {
							UserInfo info = new UserInfo();
							info.parseZxin(userInfos[0]);
							putUserInfo(info);
							helper.putData(info);
						}
					}

					@Override
					public void onFailed(String msg, ErrCode errCode) {
					}
				});
			}

			@Override
			public void onLoginFailed(String msg, ErrCode errCode, boolean isReconnect) {
			}
		});
	}

	private static void putUserInfo(UserInfo info) {
		if (info != null) {
			SessionManager.getInstance().setUserInfo(info);
			MapCache.getFirstCache().put(info.getSdkUserId(), info);
		}
	}
}
