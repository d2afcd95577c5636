package com.alnevio.online.widget.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * 每页一个Fragment：第i页由classes[i]和参数args[i]创建
 */
public class ViewPagerFragmentPagerAdapter extends FragmentPagerAdapter {
	private FragmentActivity activity;
	private FragmentManager fragmentManager;
	private Class<?>[] classes;
	private Bundle[] args;

	public ViewPagerFragmentPagerAdapter(FragmentActivity activity, FragmentManager fm,
			Class<?>[] classes, Bundle[] args) {
		super(fm);
		this.activity = activity;
		this.fragmentManager = fm;
		this.classes = classes;
		this.args = args;
	}

	@Override
	public Fragment getItem(int position) {
		return Fragment.instantiate(activity, classes[position].getName(), args[position]);
	}

	@Override
	public int getCount() {
		return classes.length;
	}

	/**
	 * 已创建的第position页，FragmentPagerAdapter以"android:switcher:"+容器id+":"+position为tag加入
	 */
	public Fragment getFragment(ViewPager viewPager, int position) {
		return fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
	}
}
