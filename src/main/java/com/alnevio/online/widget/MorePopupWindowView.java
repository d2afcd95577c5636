package com.alnevio.online.widget;

import android.app.Activity;

import com.alnevio.activity.BaseActivity;
import com.alnevio.online.extendlib.correspondence.ConnectManager;

import java.util.ArrayList;

/**
 * 标题栏"更多"按钮的菜单：全部标为已读、关闭社区界面
 */
public class MorePopupWindowView extends AddPopupWindow {

	public MorePopupWindowView(Activity activity) {
		super(activity, "all_read", "close");
	}

	@Override
	protected void onItemClick(int position) {
		if (position == 1) {
			BaseActivity.finishAll();
			return;
		}
		ConnectManager manager = ConnectManager.getInstance();
		for (Object userId : new ArrayList(manager.getChatMsgNumHashMap().keySet()))
			manager.subtractUserUnReadNum((Long) userId, false);
		for (Object groupId : new ArrayList(manager.getChatGroupMsgNumHashMap().keySet()))
			manager.subtractGroupUnReadNum((Long) groupId, false);
		manager.subInviteUnReadNum(false);
		manager.subGroupNoticeUnReadNum(false);
	}
}
