/*
 * Entry screen with two choices: a login tap opens LoginActivity and a register tap opens
 * PerfectDataActivity, and each tap first records its own statistics event.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.view.View;

import com.jalviro.stranger.R;
import com.jalviro.stranger.network.StatisticsUtils;

public class LoginOrRegisterActivity extends BaseActivity2 implements
		View.OnClickListener {

	public int getLayoutRes() {
		return R.layout.activity_login_or_register;
	}

	public void initViews() {
		findViewById(R.id.txt_login).setOnClickListener(this);
		findViewById(R.id.txt_register).setOnClickListener(this);
	}

	/**
	 * Clicks from any other view fall through the switch and do nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_login:
			StatisticsUtils.onEvent(getActivity(), "Home_Click_Login");
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		case R.id.txt_register:
			StatisticsUtils.onEvent(getActivity(), "Home_Click_Registered");
			startActivity(new Intent(getActivity(), PerfectDataActivity.class));
			return;
		}
	}
}
