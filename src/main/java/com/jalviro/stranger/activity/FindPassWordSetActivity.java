/*
 * Runs the last step of password recovery. It takes the phone number and verification code from
 * the launching intent and lets the user type a new password, with a button that shows or hides
 * it. The confirm button works only while the trimmed password has at least 6 characters. On
 * confirm, it sends the phone, the password (both passed through DataDecoder.encode), the raw code
 * and the push token to the reset endpoint, and FindPassWordSetCallback handles the reply.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.DataDecoder;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.utils.StringUtils;

public class FindPassWordSetActivity extends BaseActivity3 implements TextWatcher, View.OnClickListener {

    EditText passwordInput;
    TextView confirmButton;
    ImageView passwordToggle;
    /**
     * phone and code are read from the "phone" and "code" extras in initViews, which
     * GetCodeActivity fills in recovery mode.
     */
    String phone;
    private boolean passwordVisible = false;
    String code;

    boolean submitting = false;

    /**
     * Enabling and disabling go together: the listener is removed as well as clickability, so a
     * short password can never reach resetPassword. Example: "abc12" (5 chars) gets the default
     * shape and no listener, while "abc123" gets the selector and this activity as listener.
     */
    public void updateButtonState(String password){
        if(StringUtils.isEmpty(password) || password.length() < 6){

            confirmButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_btn_default));
            confirmButton.setOnClickListener(null);
            confirmButton.setClickable(false);

        }else {
            confirmButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
            confirmButton.setOnClickListener(this);
            confirmButton.setClickable(true);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Callers pass trimmed text, so "  abc12  " counts as 5 characters and keeps the button
        // disabled.
        updateButtonState(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged for the same edit, so the state here is the one left on screen.
        updateButtonState(s.toString().trim());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_findpwd_set;
    }

    @Override
    public void initViews() {
        confirmButton = (TextView) findViewById(R.id.btn_findpwd_ok);
        passwordInput = (EditText) findViewById(R.id.edit_find_pwd);
        passwordInput.addTextChangedListener(this);
        passwordToggle = (ImageView) findViewById(R.id.img_can_see_pwd);
        passwordToggle.setOnClickListener(this);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_findpwd_ok: {
                StatisticsUtils.onEvent(getActivity(), "Forget_Click_Ok");
                // Trimmed the same way as in updateButtonState, so the sent password is exactly
                // the one that passed the length check.
                String pwd = passwordInput.getText().toString().trim();
                resetPassword(phone, pwd, code);
                return;
            }
            case R.id.img_can_see_pwd: {

                // passwordVisible starts false, so the first tap switches to plain text and the
                // second tap masks it again.
                if (passwordVisible) {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.drawable.icon_eyes);
                    passwordVisible = false;

                } else {
                    passwordToggle.setImageResource(R.drawable.icon_pwd_eyes);
                    passwordVisible = true;
                    // HideReturnsTransformationMethod shows the characters as typed.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                // keep the cursor at the end after switching the transformation
                Editable etext = (Editable) passwordInput.getText();
                Spannable spanText = etext;

                Selection.setSelection(spanText, etext.length());

                return;
            }

            default:
                return;
        }
    }

    private void resetPassword(String phone, String password, String code) {
        // The progress title is shown before the request is queued, while the request is in
        // flight.
        showTitle(getString(R.string.progress));
        RequestParams params = new RequestParams();
        params.put("phone", DataDecoder.encode(phone));
        params.put("password", DataDecoder.encode(password));
        // Only phone and password are passed through DataDecoder.encode; the verification code
        // goes as typed.
        params.put("verifyCode", code);
        params.put("deviceToken", StatisticsUtils.getPushToken(getActivity()));
        // The callback gets the unencoded phone along with this activity.
        ConnectionUtils.sendAuthedRequest(getActivity(), "http://api.app.example/secret/user/reset_passwd", params, Flags.empty(), new FindPassWordSetCallback(this, phone));
    }


}
