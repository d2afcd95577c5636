package com.alnevio.online.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * HomeActivity的页面容器
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}
}
