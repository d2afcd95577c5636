/*
 * Tracks LoginActivity's password field. isLoading records whether the trimmed password has at
 * least six characters. The login button gets the next-button background and the activity as its
 * click listener only when both isLoading and the phone flag isReady are true. PhoneTextWatcher
 * applies the same rule from the phone field's side, so whichever field changes last sets the
 * button.
 */
package com.jalviro.stranger.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalviro.stranger.R;
import com.jalviro.utils.StringUtils;

class PasswordTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString().trim();
        // For example, "12345" gives false and disables the button, while "123456" together with a
        // valid phone enables it.
        activity.isLoading = !StringUtils.isEmpty(str) && str.length() >= 6;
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
        // afterTextChanged acts only on passwords of six or more characters; for shorter input,
        // the button state set by onTextChanged stays.
        if (!StringUtils.isEmpty(str) && str.length() >= 6) {
            activity.isLoading = true;
            if (activity.isReady) {
                activity.loginButton.setBackgroundResource(R.drawable.btn_next_selector);
                activity.loginButton.setClickable(true);
                activity.loginButton.setOnClickListener(activity);
            } else {
                activity.loginButton.setBackgroundResource(R.drawable.shape_btn_default);
                activity.loginButton.setClickable(false);
                activity.loginButton.setOnClickListener(null);
            }
        }
    }
}
