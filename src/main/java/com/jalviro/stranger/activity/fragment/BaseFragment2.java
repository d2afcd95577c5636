package com.jalviro.stranger.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalviro.stranger.activity.HomeActivity;

/**
 * 主页各标签页的基础fragment，host为所在的主页
 */
public abstract class BaseFragment2 extends Fragment {

	protected HomeActivity host;
	private View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		host = (HomeActivity) activity;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
	}

	public void initData(Bundle extras) {
	}

	protected View findViewIn(View view, int id) {
		return view.findViewById(id);
	}

	protected View findViewOf(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}
}
