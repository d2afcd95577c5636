/*
 * Counterpart of ConfirmPasswordWatcher for the other password field of MidifyPassWordActivity.
 * Each edit sets isValid to whether the trimmed text has at least six characters, then refreshes
 * the confirm button with isValid and isChanged. The two watchers write separate flags, so the
 * button reflects both fields.
 */
package com.jalviro.stranger.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalviro.utils.StringUtils;

class NewPasswordWatcher implements TextWatcher {

    final MidifyPassWordActivity activity;

    NewPasswordWatcher(MidifyPassWordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString().trim();
        // Uses the same six-character rule as ConfirmPasswordWatcher; changing one rule without
        // the other lets the two fields disagree.
        if (!StringUtils.isEmpty(str) && str.length() >= 6) {
            activity.isValid = true;
        } else {
            activity.isValid = false;
        }
        activity.updateConfirmButton(activity.isValid, activity.isChanged);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString().trim();
        if (!StringUtils.isEmpty(str) && str.length() >= 6) {
            activity.isValid = true;
        } else {
            activity.isValid = false;
        }
        activity.updateConfirmButton(activity.isValid, activity.isChanged);
    }
}
