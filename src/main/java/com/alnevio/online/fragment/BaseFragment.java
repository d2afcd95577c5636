package com.alnevio.online.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevio.activity.SocialActivity;
import com.alnevio.correspondence.ChatManager;
import com.alnevio.correspondence.client.type.ErrCode;
import com.alnevio.correspondence.interfaces.OnSelectUserInfoCallBackListener;
import com.alnevio.online.domain.UserInfo;
import com.alnevio.online.extendlib.correspondence.ConnectManager;
import com.alnevio.online.utils.MapCache;
import com.alnevio.online.utils.StringResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SDK界面的Fragment基类：作为HomeActivity的一页，或由startBaseFragment放进SocialActivity单独显示
 */
public class BaseFragment extends Fragment {
	protected ConnectManager connectManager = ConnectManager.getInstance();
	protected Handler handler = new Handler(Looper.getMainLooper());
	private static final Set<Long> requestedUserIds = Collections.synchronizedSet(new HashSet<Long>());

	public static void startBaseFragment(Context context, Class<?> fragment, int theme) {
		startBaseFragment(context, fragment, null, theme);
	}

	/**
	 * 在SocialActivity中打开fragment，bundle作为它的参数
	 */
	public static void startBaseFragment(Context context, Class<?> fragment, Bundle bundle, int theme) {
		Intent intent = new Intent(context, SocialActivity.class);
		intent.putExtra("fragment", fragment.getName());
		intent.putExtra("theme", theme);
		if (bundle != null)
			intent.putExtra("bundle", bundle);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * SocialActivity的返回键
	 */
	public void onBackPressed() {
		getActivity().finish();
	}

	/**
	 * SocialActivity收到新的Intent
	 */
	public void onNewBundle(Bundle bundle) {
	}

	/**
	 * 重新显示列表
	 */
	protected void refresh() {
	}

	protected boolean isConnected() {
		ChatManager chatManager = connectManager.getChatManager();
		return chatManager != null && chatManager.checkClientConnect();
	}

	protected void showToast(String key) {
		if (getActivity() != null)
			Toast.makeText(getActivity(), StringResources.getString(key), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 用户昵称，未取得时为用户ID
	 */
	protected static String getName(long userId) {
		Object info = MapCache.getFirstCache().get(userId);
		return info instanceof UserInfo ? ((UserInfo) info).getNickNameStr() : String.valueOf(userId);
	}

	/**
	 * 向服务器查询尚未查询过的用户的资料，放入MapCache后刷新
	 */
	protected void loadUserInfos(List<Long> ids) {
		if (!isConnected())
			return;
		List<Long> unknown = new ArrayList<Long>();
		for (Long id : ids)
			if (!MapCache.getFirstCache().containsKey(id) && requestedUserIds.add(id))
				unknown.add(id);
		if (unknown.isEmpty())
			return;
		long[] userIds = new long[unknown.size()];
		for (int i = 0; i < userIds.length; i++)
			userIds[i] = unknown.get(i);
		connectManager.getChatManager().selectUserInfo(userIds, new OnSelectUserInfoCallBackListener() {
			@Override
			public void onSucceed(ZXIN.UserInfo[] userInfos) {
				for (ZXIN.UserInfo zxinInfo : userInfos) {
					UserInfo info = new UserInfo();
					info.parseZxin(zxinInfo);
					MapCache.getFirstCache().put(info.getSdkUserId(), info);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						refresh();
					}
				});
			}

			@Override
			public void onFailed(String msg, ErrCode errCode) {
			}
		});
	}

	/**
	 * 列表的每行一段文字，深色字以便在浅色背景上阅读
	 */
	protected ArrayAdapter<CharSequence> createAdapter(List<CharSequence> rows) {
		return new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_list_item_1, rows) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setTextColor(Color.rgb(51, 51, 51));
				return view;
			}
		};
	}
}
