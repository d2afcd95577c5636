/*
 * Shows the phone-and-password login screen and sends the login request. initViews attaches text
 * watchers, each built with this activity, to both inputs, and leaves the login button
 * non-clickable. initData starts an AccountLoadThread. A login tap trims both fields and passes
 * them to login, which encodes them and sends an authenticated request whose result goes to
 * LoginCallback. onDestroy closes the account helper and interrupts the thread when they exist.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.database.AccountSqLiteHelper;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.DataDecoder;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.widget.AccountPopupWindow;

import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity3 implements View.OnClickListener {

	private EditText pwdInput;
	private ImageView seePwdImage;
	private boolean pwdVisible = false;
	EditText phoneInput;
	View divider;
	TextView loginButton;
	View moreImage;
	AccountSqLiteHelper loginTaskHandler;
	AccountPopupWindow loginDialogMenu;
	boolean isReady;
	boolean isLoading;
	boolean isBusy;
	private Thread loginThread;

	public LoginActivity() {
		isReady = false;
		isLoading = false;
		isBusy = false;
	}

	/**
	 * Shows the in-progress title first. Phone and password each pass through DataDecoder.encode
	 * before being put, and the push token is added as deviceToken. The raw phone, not the encoded
	 * one, is handed to LoginCallback together with this activity.
	 */
	private void login(final String phone, final String password) {
		showTitle((CharSequence) getString(R.string.in_the_login));
		RequestParams requestparams = new RequestParams();
		requestparams.put("phone", DataDecoder.encode(phone));
		requestparams.put("password", DataDecoder.encode(password));
		requestparams.put("deviceToken", StatisticsUtils.getPushToken(getActivity()));
		ConnectionUtils.sendAuthedRequest(getActivity(), "http://api.service.example/secret/login/phone_login", requestparams, Flags.empty(), new LoginCallback(this, phone));
	}

	/**
	 * Compiles the configured mobile expression on every call. matches() needs the whole string to
	 * fit the pattern, so a number with extra leading or trailing characters fails.
	 */
	public static boolean isPhoneValid(String phone) {
		Pattern pattern = Pattern.compile(AppState.getInstance().getConfigInfo().getMobileExp());
		return pattern.matcher(phone).matches();
	}

	public int getLayoutRes() {
		return R.layout.activity_login;
	}

	public void initViews() {
		seePwdImage = (ImageView) findViewById(R.id.img_can_see_pwd);
		seePwdImage.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.edit_login_num);
		divider = findViewById(R.id.txt_divider);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		pwdInput = (EditText) findViewById(R.id.edit_login_pwd);
		pwdInput.addTextChangedListener(new PasswordTextWatcher(this));
		loginButton = (TextView) findViewById(R.id.btn_login);
		loginButton.setClickable(false);
		findViewById(R.id.txt_forget_pwd).setOnClickListener(this);
		moreImage = findViewById(R.id.img_more);
		moreImage.setOnClickListener(this);
	}

	public void initData() {
		super.initData();
		// The thread is kept in a field so that onDestroy can interrupt it if it is still running.
		loginThread = new AccountLoadThread(this);
		loginThread.start();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_can_see_pwd:
			CharSequence charsequence = null;
			// The flag, the eye icon and the transformation change together, so the next tap
			// reverses exactly this branch.
			if (pwdVisible) {
				pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				seePwdImage.setImageResource(R.drawable.icon_eyes);
				pwdVisible = false;
			} else {
				seePwdImage.setImageResource(R.drawable.icon_pwd_eyes);
				pwdVisible = true;
				pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			charsequence = pwdInput.getText();
			// keep the cursor at the end after switching the transformation
			if (charsequence != null) {
				Selection.setSelection((Spannable) charsequence, charsequence.length());
			}
			return;
		case R.id.btn_login:
			StatisticsUtils.onEvent(getActivity(), "Login_Click_Login");
			// Both values are trimmed, so a password typed as " abc " is sent as "abc".
			login(phoneInput.getText().toString().trim(), pwdInput.getText().toString().trim());
			return;
		case R.id.txt_forget_pwd:
			StatisticsUtils.onEvent(getActivity(), "Login_Click_Forget");
			startActivity(new Intent(getActivity(), FindPassWordActivity.class));
			return;
		case R.id.img_more:
			if (loginDialogMenu != null)
				loginDialogMenu.showAsDropDown(divider, 0, -divider.getHeight());
			return;
		default:
			return;
		}
	}

	protected void onDestroy() {
		// Both are null-checked because either may be unset when the activity is torn down. The
		// thread is interrupted only while isAlive() is true.
		super.onDestroy();
		if (loginTaskHandler != null)
			loginTaskHandler.close();
		if (loginThread != null && loginThread.isAlive())
			loginThread.interrupt();
	}
}
