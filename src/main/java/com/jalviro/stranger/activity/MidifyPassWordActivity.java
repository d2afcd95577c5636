/*
 * Lets a logged-in user change their password. The old and new inputs each get a text watcher
 * built with this activity. updateConfirmButton, given one flag per field, styles the confirm
 * button and registers the click listener only when both flags are true. A confirm tap reads both
 * trimmed fields and the login user's phone from AppState, encodes all three, and sends them with
 * the push token to PasswordUpdateCallback. Each eye icon toggles masking for its own field only.
 */
package com.jalviro.stranger.activity;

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
import com.jalviro.stranger.network.DataDecoder;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.widget.LoadingDialog;

public class MidifyPassWordActivity extends BaseActivity3 implements
		View.OnClickListener {

	private EditText oldPwdInput;
	private EditText newPwdInput;
	private TextView confirmButton;
	private ImageView newPwdEyeImage;
	private ImageView oldPwdEyeImage;
	private boolean newPwdVisible = false;
	private boolean oldPwdVisible = false;
	private boolean isConfirmEnabled = false;
	private LoadingDialog progressDialog;
	boolean isValid = false;
	boolean isChanged = false;

	/**
	 * Shows the progress title before sending. Every credential goes through DataDecoder.encode,
	 * and PasswordUpdateCallback receives the unencoded phone.
	 */
	private void modifyPassword(final String phone, final String oldPassword, final String newPassword) {
		showTitle(getString(R.string.progress));
		RequestParams requestparams = new RequestParams();
		requestparams.put("phone", DataDecoder.encode(phone));
		requestparams.put("oldPassword", DataDecoder.encode(oldPassword));
		requestparams.put("newPassword", DataDecoder.encode(newPassword));
		requestparams.put("deviceToken", StatisticsUtils.getPushToken(getActivity()));
		ConnectionUtils.sendAuthedRequest(getActivity(), "http://api.service.example/secret/user/modify_passwd", requestparams, Flags.of(true), new PasswordUpdateCallback(this, phone));
	}

	/**
	 * Besides changing the style and clickability, the disabled branch detaches the listener, so a
	 * tap on a disabled button cannot reach onClick. Example: (true, false) gives the default
	 * shape and no listener.
	 */
	void updateConfirmButton(final boolean hasOldPassword, final boolean hasNewPassword) {
		if (hasOldPassword && hasNewPassword) {
			confirmButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
			confirmButton.setClickable(true);
			confirmButton.setOnClickListener(this);
		} else {
			confirmButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_btn_default));
			confirmButton.setClickable(false);
			confirmButton.setOnClickListener(null);
		}
	}

	public int getLayoutRes() {
		return R.layout.activity_update_pwd;
	}

	public void initViews() {
		setTitle(getString(R.string.update_pwd));
		// The loading dialog is set so the user cannot dismiss it.
		progressDialog = new LoadingDialog(this);
		progressDialog.setDismissible(false);
		oldPwdInput = (EditText) findViewById(R.id.edit_login_password);
		newPwdInput = (EditText) findViewById(R.id.edit_new_login_password);
		confirmButton = (TextView) findViewById(R.id.txt_confirm_modify);
		// img_can_see_pwd belongs to the new-password field and img_see_pwd to the old-password
		// field.
		newPwdEyeImage = (ImageView) findViewById(R.id.img_can_see_pwd);
		oldPwdEyeImage = (ImageView) findViewById(R.id.img_see_pwd);
		newPwdEyeImage.setOnClickListener(this);
		oldPwdEyeImage.setOnClickListener(this);
		// oldPwdInput gets NewPasswordWatcher and newPwdInput gets ConfirmPasswordWatcher, so keep
		// this pairing in mind when changing either watcher.
		oldPwdInput.addTextChangedListener(new NewPasswordWatcher(this));
		newPwdInput.addTextChangedListener(new ConfirmPasswordWatcher(this));
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_can_see_pwd:
			CharSequence charsequence = null;
			if (newPwdVisible) {
				newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPwdVisible = false;
				newPwdEyeImage.setImageResource(R.drawable.icon_eyes);
			} else {
				newPwdEyeImage.setImageResource(R.drawable.icon_pwd_eyes);
				newPwdVisible = true;
				newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			charsequence = newPwdInput.getText();
			// The instanceof check guards the cast before the cursor is moved to the end of the
			// text.
			if (charsequence instanceof Spannable) {
				Selection.setSelection((Spannable) charsequence, charsequence.length());
			}
			return;
		case R.id.img_see_pwd:
			CharSequence charsequence1 = null;
			if (oldPwdVisible) {
				oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				oldPwdVisible = false;
				oldPwdEyeImage.setImageResource(R.drawable.icon_eyes);
			} else {
				oldPwdEyeImage.setImageResource(R.drawable.icon_pwd_eyes);
				oldPwdVisible = true;
				oldPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			charsequence1 = oldPwdInput.getText();
			if (charsequence1 instanceof Spannable) {
				Selection.setSelection((Spannable) charsequence1, charsequence1.length());
			}
			return;
		case R.id.txt_confirm_modify:
			String newPwd = newPwdInput.getText().toString().trim();
			String oldPwd = oldPwdInput.getText().toString().trim();
			// getLoginUser() must return a user here, because its phone is dereferenced directly.
			modifyPassword(AppState.getInstance().getLoginUser().getPhone(), oldPwd, newPwd);
			return;
		}
	}
}
