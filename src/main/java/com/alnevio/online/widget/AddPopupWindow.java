package com.alnevio.online.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnevio.online.fragment.BaseFragment;
import com.alnevio.online.fragment.SearchFragment;
import com.alnevio.online.utils.DensityUtils;
import com.alnevio.online.utils.StringResources;

/**
 * 标题栏"添加"按钮的菜单：添加好友(打开搜索)
 */
public class AddPopupWindow extends PopupWindow implements View.OnClickListener {
	protected Activity activity;

	public AddPopupWindow(Activity activity) {
		this(activity, "add_friend");
	}

	/**
	 * 每个字符串key一项，点击第i项调用onItemClick(i)
	 */
	protected AddPopupWindow(Activity activity, String... items) {
		super(new LinearLayout(activity), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		LinearLayout menu = (LinearLayout) getContentView();
		menu.setOrientation(LinearLayout.VERTICAL);
		int dp10 = DensityUtils.dpToPixels(activity, 10);
		for (int i = 0; i < items.length; i++) {
			TextView item = new TextView(activity);
			item.setText(StringResources.getString(items[i]));
			item.setTextColor(Color.rgb(51, 51, 51));
			item.setPadding(dp10 * 2, dp10, dp10 * 2, dp10);
			item.setTag(i);
			item.setOnClickListener(this);
			menu.addView(item);
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
		onItemClick((Integer) v.getTag());
	}

	protected void onItemClick(int position) {
		BaseFragment.startBaseFragment(activity, SearchFragment.class,
				android.R.style.Theme_Translucent_NoTitleBar);
	}
}
