/*
 * Watches the code input and works with PhoneValidWatcher to enable the next button only when both
 * flags on ValidatephoneActivity are true. This watcher sets isCodeRequested when the trimmed text
 * has at least six characters, and the phone watcher sets isSubmitting. When enabled, the button
 * gets the selector background, becomes clickable and sends clicks to the activity. Otherwise it
 * gets the default shape, stops being clickable and loses its listener.
 */
package com.jalviro.stranger.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalviro.stranger.R;
import com.jalviro.utils.StringUtils;

/**
 * 验证码输入框监听，长度不少于6位时视为已填写
 */

class PhoneLengthWatcher implements TextWatcher {

	final ValidatephoneActivity activity;
	
	PhoneLengthWatcher(final ValidatephoneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String codeStr2 = s.toString().trim();
		if (!StringUtils.isEmpty((CharSequence) codeStr2) && codeStr2.length() >= 6) {
			activity.isCodeRequested = true;
			if (activity.isSubmitting && activity.isCodeRequested) {
				activity.nextButton
						.setBackgroundDrawable(activity.getActivity()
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

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is trimmed first, so "12345 " (five digits and a space) counts as 5 characters,
		// clears isCodeRequested and leaves the button disabled.
		String codeStr = s.toString().trim();
		if (!StringUtils.isEmpty(codeStr) && codeStr.length() >= 6) {
			activity.isCodeRequested = true;
		} else {
			activity.isCodeRequested = false;
		}
		if (activity.isCodeRequested && activity.isSubmitting) {
			activity.nextButton.setBackgroundDrawable(activity
					.getActivity().getResources()
					.getDrawable(R.drawable.btn_next_selector));
			activity.nextButton.setClickable(true);
			activity.nextButton.setOnClickListener(activity);
		} else {
			activity.nextButton.setBackgroundDrawable(activity
					.getActivity().getResources()
					.getDrawable(R.drawable.shape_btn_default));
			activity.nextButton.setClickable(false);
			activity.nextButton.setOnClickListener(null);
		}
	}
}
