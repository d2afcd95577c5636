/*
 * Handles the phone-and-password step of registration. The next button sends the trimmed phone to
 * a validation endpoint with ValidatePhoneCallback, which keeps the phone and password. Package
 * callbacks can then call startVerifyCodeRequest to ask for a code of type 1 through
 * GetCodeCallback2. Text watchers on both fields are given this activity, and the next button
 * starts with no click listener.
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
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.StatisticsUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidatephoneActivity extends BaseActivity3 implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText passwordEdit;
	ImageView clearPhoneIcon;
	private ImageView togglePwdIcon;

	/**
	 * Taken from the "sex" and "birthday" extras and kept on package-visible fields for the
	 * callbacks of this flow.
	 */
	String phoneSex;
	String phoneBirthday;

	TextView nextButton;

	private boolean passwordVisible = false;
	/**
	 * Package-visible flags that nothing in this class changes; the callbacks can reach them.
	 */
	boolean isSubmitting = false;
	boolean isCodeRequested = false;

	// lets the callbacks of this package start the verify code request
	static void startVerifyCodeRequest(ValidatephoneActivity activity, String phone, String password) {
		activity.requestVerifyCode(phone, password);
	}

	private void submitRegister(String phone, String password) {
		showTitle(getString(R.string.progress));
		RequestParams params = new RequestParams();
		params.put("phone", phone);

		ConnectionUtils.sendLoginRequest(getActivity(),
				"http://server.example/secret/register/reg_phone_validate", params, Flags.empty(),
				new ValidatePhoneCallback(this, phone, password));
	}

	/**
	 * Uses the mobile pattern from the app's config; matches needs the whole string to fit, so
	 * "13800000000 " with a trailing space fails even if the digits match.
	 */
	public static boolean isValidPhone(String mobiles) {
		Pattern p = Pattern.compile(AppState.getInstance().getConfigInfo().getMobileExp());
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	private void requestVerifyCode(String phone, String password) {
		showTitle(getString(R.string.progress));

		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("type", 1);

		ConnectionUtils.sendAuthedRequest(getActivity(),
				"http://server.example/secret/get_phone_verifycode", params, Flags.empty(),
				new GetCodeCallback2(this, phone, password));
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_validate_phone;
	}

	@Override
	public void initViews() {
		Intent intent = getIntent();
		phoneSex = intent.getStringExtra("sex");
		phoneBirthday = intent.getStringExtra("birthday");

		passwordEdit = (EditText) findViewById(R.id.edit_validate_pwd);
		togglePwdIcon = (ImageView) findViewById(R.id.img_can_see_pwd_validate);
		togglePwdIcon.setOnClickListener(this);
		passwordEdit.addTextChangedListener(new PhoneLengthWatcher(this));
		phoneEdit = (EditText) findViewById(R.id.edit_validate_phone);
		phoneEdit.addTextChangedListener(new PhoneValidWatcher(this));
		clearPhoneIcon = (ImageView) findViewById(R.id.img_clean_validate);
		clearPhoneIcon.setOnClickListener(this);
		// Starts hidden; the click on it clears the phone field.
		clearPhoneIcon.setVisibility(View.GONE);

		nextButton = (TextView) findViewById(R.id.btn_validate_next);
		// No listener at first, so tapping next does nothing until other code sets one.
		nextButton.setOnClickListener(null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Logged after super.onBackPressed, so the event is still sent as the screen closes.
		StatisticsUtils.onEvent(getActivity(), "registered_Click_material");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_clean_validate:
				phoneEdit.setText("");
				break;
			case R.id.img_can_see_pwd_validate:
				if (passwordVisible) {
					passwordEdit.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					passwordVisible = false;
					togglePwdIcon.setImageResource(R.drawable.icon_eyes);
				} else {
					passwordVisible = true;
					togglePwdIcon.setImageResource(R.drawable.icon_pwd_eyes);
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				}
				// Swapping the transformation method resets the cursor, so it is moved back to the
				// end of the password.
				CharSequence text = passwordEdit.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				break;
			case R.id.btn_validate_next:
				StatisticsUtils.onEvent(getActivity(), "registered_Click_test");
				// Both inputs are trimmed, so spaces around the phone don't reach the validation
				// request.
				submitRegister(phoneEdit.getText().toString().trim(), passwordEdit.getText()
						.toString().trim());
				break;
			default:
				break;
		}
	}
}
