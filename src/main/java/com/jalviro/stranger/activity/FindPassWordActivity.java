package com.jalviro.stranger.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.StatisticsUtils;

/**
 * 找回密码：输入手机号，验证已注册后获取验证码
 */
public class FindPassWordActivity extends BaseActivity3 implements TextWatcher, View.OnClickListener {

	private EditText phoneEdit;
	private TextView nextButton;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_find_pwd;
	}

	@Override
	public void initViews() {
		phoneEdit = (EditText) findViewById(R.id.edit_find_phone);
		phoneEdit.addTextChangedListener(this);
		nextButton = (TextView) findViewById(R.id.btn_find_next);
		nextButton.setClickable(false);
	}

	void goToGetCode(String phone) {
		showTitle(getString(R.string.progress));
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("type", 2);
		ConnectionUtils.sendAuthedRequest(getActivity(), "http://api.app.example/secret/get_phone_verifycode", params,
				Flags.empty(), new FindPassWordGetCodeCallback(this, phone));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_find_next) {
			StatisticsUtils.onEvent(getActivity(), "Forget_Click_Next");
			String phone = phoneEdit.getText().toString().trim();
			showTitle(getString(R.string.progress));
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			ConnectionUtils.sendLoginRequest(getActivity(), "http://server.example/secret/register/reg_phone_validate",
					params, Flags.empty(), new FindPassWordPhoneCallback(this, phone));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean valid = LoginActivity.isPhoneValid(s.toString().trim());
		nextButton.setBackgroundResource(valid ? R.drawable.btn_next_selector : R.drawable.shape_btn_default);
		nextButton.setClickable(valid);
		nextButton.setOnClickListener(valid ? this : null);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
