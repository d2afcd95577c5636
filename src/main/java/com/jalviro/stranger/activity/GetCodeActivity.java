/*
 * Shows the verification-code screen shared by registration and password recovery; the "find_pwd"
 * intent extra picks the mode (0 is registration, anything else is recovery). initViews starts a
 * 60-second CodeCountDown that keeps the resend label disabled and shows the seconds left;
 * onDestroy cancels it. In registration mode, the check button sends the phone, code and the sex,
 * birthday and password passed in from the previous screen to the register endpoint. In recovery
 * mode, it forwards phone and code to FindPassWordSetActivity. Resend asks the server for a new
 * code, with type 1 or 2 depending on the mode.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalviro.httplibrary.core.RequestParams;
import com.jalviro.stranger.R;
import com.jalviro.stranger.model.Flags;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.DataDecoder;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.utils.StringUtils;

public class GetCodeActivity extends BaseActivity3 implements TextWatcher, View.OnClickListener {
    /**
     * Created and started in initViews and cancelled in onDestroy, so ticks stop touching
     * regetCodeButton once the activity is gone.
     */
    CodeCountDown countDownTimer;
    private String phone;
    private TextView phoneText;
    private EditText codeInput;
    private TextView regetCodeButton;
    private TextView checkButton;
    boolean submitting = false;

    /**
     * 0 means registration; any other value from the "find_pwd" extra means password recovery.
     */
    private int findPwdMode = 0;

    /**
     * sex, birthday and password are filled only in registration mode; in recovery mode they stay
     * null, and register is never called then.
     */
    private String sex;
    private String birthday;
    private String password;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_getcode;
    }

    @Override
    public void initViews() {
        // 60 * 1000 = 60000 ms in total with a tick every 1000 ms, so the label counts down in
        // whole seconds for one minute.
        countDownTimer = new CodeCountDown(60 * 1000, 1000);
        countDownTimer.start();

        phoneText = (TextView) findViewById(R.id.txt_phone_num);
        codeInput = (EditText) findViewById(R.id.edit_input_code);
        codeInput.addTextChangedListener(this);

        regetCodeButton = (TextView) findViewById(R.id.txt_reget_code);
        regetCodeButton.setOnClickListener(this);

        checkButton = (TextView) findViewById(R.id.btn_check);
        // The listener is attached from the start, so before any typing the button is clickable
        // and the empty-code check in onClick is what stops a blank submit.
        checkButton.setOnClickListener(this);

        Intent intent = getIntent();

        // A missing extra defaults to 0, which means registration mode.
        findPwdMode = intent.getIntExtra("find_pwd", 0);
        phone = intent.getStringExtra("phone");
        phoneText.setText(phone);

        if (findPwdMode == 0) {
            sex = intent.getStringExtra("sex");
            birthday = intent.getStringExtra("birthday");
            password = intent.getStringExtra("password");
        } else {
            // Recovery mode only changes the button label; the same button then leads to the
            // new-password screen instead of registering.
            checkButton.setText(getString(R.string.next_step));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatisticsUtils.onEvent(getActivity(), "registered_Click_account");
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops pending ticks before the views are torn down by super.onDestroy.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String code = s.toString().trim();
        if (StringUtils.isEmpty(code) && code.length() < 6) {

            checkButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_btn_default));
            checkButton.setClickable(false);
            checkButton.setOnClickListener(null);
        } else {
            checkButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
            checkButton.setClickable(true);
            checkButton.setOnClickListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();

        // This runs after onTextChanged for the same edit, so its result is the state that stays:
        // "12345" leaves the button disabled with the default shape, and "123456" enables it.
        if (StringUtils.isEmpty(text) || text.length() < 6) {
            checkButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_btn_default));
            checkButton.setClickable(false);
            checkButton.setOnClickListener(null);
        } else {
            checkButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
            checkButton.setClickable(true);
            checkButton.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_reget_code: {

                // The field findPwdMode picks the request type, 1 for registration and 2 for
                // recovery; it is passed as the method's argument of the same name.
                if (findPwdMode == 0) {
                    StatisticsUtils.onEvent(getActivity(), "registered_Click_Obtain");
                    requestVerifyCode(phone, 1);
                } else {
                    //findpwd
                    StatisticsUtils.onEvent(getActivity(), "Forget_Click_Obtain");
                    requestVerifyCode(phone, 2);
                }

                return;
            }
            case R.id.btn_check: {
                // The same event is logged in both modes.
                StatisticsUtils.onEvent(getActivity(), "registered_Click_Complete");
                String code = codeInput.getText().toString().trim();
                // Only emptiness is checked here; the 6-character rule is enforced by the text
                // watcher toggling the listener.
                if (StringUtils.isEmpty(code)) {
                    showToast(getString(R.string.code_is_empty));
                    return;
                }

                if (findPwdMode == 0) {
                    register(phone, code, password, birthday, sex);
                } else {
                    //findpwd
                    Intent intent = new Intent(getActivity(), FindPassWordSetActivity.class);
                    // The extra names "phone" and "code" must match the keys
                    // FindPassWordSetActivity reads in its initViews.
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }

                return;
            }
            default: {
                return;
            }
        }
    }

    // type 1 requests a registration code, type 2 a password reset code
    private void requestVerifyCode(String phone, int findPwdMode) {
        // The parameter findPwdMode shadows the field and carries the type value (1 or 2), not the
        // mode flag.
        showTitle(getString(R.string.progress));
        RequestParams params = new RequestParams();
        // The phone is sent as plain text here, while register and the password reset pass it
        // through DataDecoder.encode.
        params.put("phone", phone);
        params.put("type", findPwdMode);
        ConnectionUtils.sendAuthedRequest(getActivity(), "http://api.app.example/secret/get_phone_verifycode", params, Flags.empty(), new GetCodeCallback(this));
    }

    private void register(String phone, String verifyCode, String password, String birthday, String sex) {
        showTitle(getString(R.string.progress));
        RequestParams params = new RequestParams();
        // Phone and password are encoded; verifyCode, birthday, deviceToken and sex are sent as
        // given.
        params.put("phone", DataDecoder.encode(phone));
        params.put("password", DataDecoder.encode(password));
        params.put("verifyCode", verifyCode);
        params.put("birthday", birthday);
        params.put("deviceToken", StatisticsUtils.getPushToken(getActivity()));
        params.put("sex", sex);
        // RegisterCallback receives the unencoded phone with this activity.
        ConnectionUtils.sendAuthedRequest(getActivity(), "http://api.app.example/secret/register/phone_reg", params, Flags.empty(), new RegisterCallback(this, phone));
    }


    /**
     * Inner class, so it writes directly to the enclosing activity's regetCodeButton.
     */
    class CodeCountDown extends CountDownTimer {

        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The click listener set in initViews is never removed, so turning clickability back
            // on is all that re-enables resend.
            regetCodeButton.setText(getString(R.string.reget_code));
            regetCodeButton.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set to false on every tick, so the label stays inert until onFinish.
            regetCodeButton.setClickable(false);
            // Integer division drops the fraction: 45300 ms left shows "45S".
            regetCodeButton.setText(millisUntilFinished / 1000 + "S");
        }
    }

}
