/*
 * Mirror of PasswordTextWatcher for LoginActivity's phone field. isReady records whether the
 * trimmed text passes LoginActivity.isPhoneValid. The login button becomes clickable with the
 * next-button background only when isReady and the password flag isLoading are both true;
 * otherwise it gets the default background and no click listener.
 */
package com.jalviro.stranger.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalviro.stranger.R;
import com.jalviro.utils.StringUtils;

class PhoneTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString().trim();
        // The non-empty test comes first, and && short-circuits, so isPhoneValid is only called
        // with at least one character.
        activity.isReady = !StringUtils.isEmpty(str) && LoginActivity.isPhoneValid(str);
        if (activity.isLoading && activity.isReady) {
            activity.loginButton.setBackgroundDrawable(activity.getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
            activity.loginButton.setClickable(true);
            activity.loginButton.setOnClickListener(activity);
        } else {
            activity.loginButton.setBackgroundDrawable(activity.getActivity().getResources().getDrawable(R.drawable.shape_btn_default));
            activity.loginButton.setClickable(false);
            activity.loginButton.setOnClickListener(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString().trim();
        // Only a valid phone changes state here; an invalid one leaves what onTextChanged set,
        // which has already disabled the button.
        if (!StringUtils.isEmpty(str) && LoginActivity.isPhoneValid(str)) {
            activity.isReady = true;
            if (activity.isLoading) {
                activity.loginButton.setBackgroundDrawable(activity.getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
                activity.loginButton.setClickable(true);
                activity.loginButton.setOnClickListener(activity);
            } else {
                activity.loginButton.setBackgroundDrawable(activity.getActivity().getResources().getDrawable(R.drawable.shape_btn_default));
                activity.loginButton.setClickable(false);
                activity.loginButton.setOnClickListener(null);
            }
        }
    }
}
