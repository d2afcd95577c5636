/*
 * Watches a password field of MidifyPassWordActivity. After each edit it sets isChanged to whether
 * the trimmed text has at least six characters, then asks the activity to refresh its confirm
 * button from isValid and isChanged. onTextChanged and afterTextChanged run the same check, so the
 * button is updated twice per edit.
 */
package com.jalviro.stranger.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalviro.utils.StringUtils;

class ConfirmPasswordWatcher implements TextWatcher {

    final MidifyPassWordActivity activity;

    ConfirmPasswordWatcher(MidifyPassWordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString().trim();
        // The text is trimmed first, so "  12345 " counts as five characters and leaves isChanged
        // false.
        if (!StringUtils.isEmpty(str) && str.length() >= 6) {
            activity.isChanged = true;
        } else {
            activity.isChanged = false;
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
            activity.isChanged = true;
        } else {
            activity.isChanged = false;
        }
        activity.updateConfirmButton(activity.isValid, activity.isChanged);
    }
}
