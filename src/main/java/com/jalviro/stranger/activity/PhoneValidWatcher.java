/*
 * Watches the phone input. It shows the clear icon whenever the field holds text, and sets
 * isSubmitting on ValidatephoneActivity when isValidPhone accepts the trimmed number. It then
 * applies the same next-button rule as PhoneLengthWatcher: the button is enabled only when
 * isSubmitting and isCodeRequested are both true.
 */
package com.jalviro.stranger.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalviro.stranger.R;
import com.jalviro.utils.StringUtils;

/**
 * 对手机号码是否有效验证的输入框监听
 */

class PhoneValidWatcher implements TextWatcher {
	
	final ValidatephoneActivity activity;
	
	PhoneValidWatcher(final ValidatephoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phoneStr2 = s.toString().trim();
		if (!StringUtils.isEmpty((CharSequence) phoneStr2) && ValidatephoneActivity.isValidPhone(phoneStr2)) {
			activity.clearPhoneIcon.setVisibility(View.VISIBLE);
			activity.isSubmitting = true;
			if (activity.isCodeRequested && activity.isSubmitting) {
				activity.nextButton
						.setBackgroundDrawable(activity.getActivity()
								.getResources()
								.getDrawable(R.drawable.btn_next_selector));
				activity.nextButton.setClickable(true);
				activity.nextButton.setOnClickListener(activity);
			} else {
				if (StringUtils.isEmpty(phoneStr2)) 
					activity.clearPhoneIcon.setVisibility(View.GONE);
				activity.nextButton
						.setBackgroundDrawable(activity
								.getActivity()
								.getResources()
								.getDrawable(R.drawable.shape_btn_default));
				activity.nextButton.setClickable(false);
				activity.nextButton.setOnClickListener(null);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is trimmed before every check, so input of only spaces counts as empty and
		// hides the clear icon.
		String phoneStr = s.toString().trim();
		if (StringUtils.isEmpty(phoneStr))
			activity.clearPhoneIcon.setVisibility(View.GONE);
		else
			activity.clearPhoneIcon.setVisibility(View.VISIBLE);
		// isValidPhone is only reached for non-empty text. Any other input clears isSubmitting, so
		// editing a valid number into an invalid one disables the button even when a code was
		// typed.
		if (!StringUtils.isEmpty(phoneStr) && ValidatephoneActivity.isValidPhone(phoneStr)) {
			activity.isSubmitting = true;
		} else 
			activity.isSubmitting = false;
		
		if (activity.isCodeRequested && activity.isSubmitting) {
			activity.nextButton.setBackgroundDrawable(activity.getActivity()
					.getResources()
					.getDrawable(R.drawable.btn_next_selector));
			activity.nextButton.setClickable(true);
			activity.nextButton.setOnClickListener(activity);
		} else {
			activity.nextButton
					.setBackgroundDrawable(activity.getActivity()
							.getResources()
							.getDrawable(R.drawable.shape_btn_default));
			activity.nextButton.setClickable(false);
			activity.nextButton.setOnClickListener(null);
		}
	}
}
