/*
 * First registration step: it collects sex, birthday and terms agreement. Agreement starts as
 * true. Choosing man stores "0" and choosing woman stores "1". Each change re-checks the birthday
 * text, the agreement and the sex, and enables the next button (style, clickable, listener) when
 * all are set. A next tap starts ValidatephoneActivity with "sex" and "birthday" extras.
 */
package com.jalviro.stranger.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;
import com.jalviro.stranger.widget.DateSelectDialog;
import com.jalviro.utils.StringUtils;

public class PerfectDataActivity extends BaseActivity3 implements
		View.OnClickListener, DateSelectDialog.OnDateSetListener {

	private TextView birthdayText;
	private ImageView agreeImage;
	private ImageView manImage;
	private ImageView womanImage;
	private TextView nextButton;
	private String sex;
	private boolean agreed = true;

	/**
	 * The date is written as year-month-day with no zero padding; for example, (1990, 3, 7) shows
	 * "1990-3-7". The text is switched to the regular text colour, and the next button is enabled
	 * if the terms are agreed and a sex has been chosen.
	 */
	public void onDateSet(int year, int month, int day) {
		if (!StringUtils.isEmpty(year + "-" + month + "-" + day)) {
			birthdayText.setText(year + "-" + month + "-" + day);
			birthdayText.setTextColor(getActivity().getResources().getColor(R.color.color_3));
			if (agreed && !StringUtils.isEmpty(sex)) {
				nextButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
				nextButton.setClickable(true);
				nextButton.setOnClickListener(this);
			}
		}
	}

	public int getLayoutRes() {
		return R.layout.activity_perfect_data;
	}

	public void initViews() {
		birthdayText = (TextView) findViewById(R.id.date);
		nextButton = (TextView) findViewById(R.id.btn_perfect_next);
		findViewById(R.id.layout_date_picker).setOnClickListener(this);
		manImage = (ImageView) findViewById(R.id.img_agree_man);
		manImage.setOnClickListener(this);
		womanImage = (ImageView) findViewById(R.id.img_agree_woman);
		womanImage.setOnClickListener(this);
		agreeImage = (ImageView) findViewById(R.id.img_agree);
		agreeImage.setOnClickListener(this);
		findViewById(R.id.txt_agree_content).setOnClickListener(this);
		// The initial icon follows agreed, which is true when the view is first built.
		if (agreed)
			agreeImage.setImageResource(R.drawable.icon_agreement_select);
		else
			agreeImage.setImageResource(R.drawable.icon_agreement_no_select);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_agree_man:
			sex = "0";
			womanImage.setImageResource(R.drawable.icon_woman_no_select);
			manImage.setImageResource(R.drawable.icon_man_select);
			String s = birthdayText.getText().toString().trim();
			// The birthday counts as chosen only when it is non-empty and differs from the date
			// dialog's title string.
			if (!StringUtils.isEmpty(s) && agreed && !s.equals(getString(R.string.data_dialog_title))) {
				nextButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
				nextButton.setClickable(true);
				nextButton.setOnClickListener(this);
			}
			return;
		case R.id.img_agree_woman:
			sex = "1";
			womanImage.setImageResource(R.drawable.icon_woman_select);
			manImage.setImageResource(R.drawable.icon_man_no_select);
			String s1 = birthdayText.getText().toString().trim();
			if (!StringUtils.isEmpty(s1) && agreed && !s1.equals(getString(R.string.data_dialog_title))) {
				nextButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
				nextButton.setClickable(true);
				nextButton.setOnClickListener(this);
			}
			return;
		case R.id.btn_perfect_next:
			StatisticsUtils.onEvent(getActivity(), "registered_Click_import");
			// Next proceeds only with agreement, a chosen sex and non-empty birthday text, and
			// otherwise does nothing.
			if (agreed && !StringUtils.isEmpty(sex)) {
				String birthday = birthdayText.getText().toString().trim();
				if (!StringUtils.isEmpty(birthday)) {
					Intent it = new Intent(getActivity(), ValidatephoneActivity.class);
					it.putExtra("sex", sex);
					it.putExtra("birthday", birthday);
					startActivity(it);
				}
			}
			return;
		case R.id.layout_date_picker:
			// A new picker is built on every tap, with this activity as its date listener.
			DateSelectDialog datePicker = new DateSelectDialog(this, getString(R.string.data_dialog_title));
			datePicker.setOnDateSetListener(this);
			datePicker.showPicker();
			return;
		case R.id.img_agree:
			if (!agreed) {
				agreed = true;
				agreeImage.setImageResource(R.drawable.icon_agreement_select);
				String s2 = birthdayText.getText().toString().trim();
				// Turning agreement back on enables next only if the birthday and sex are already
				// chosen.
				if (!StringUtils.isEmpty(s2) && agreed && !s2.equals(getString(R.string.data_dialog_title)) && !StringUtils.isEmpty(sex)) {
					nextButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
					nextButton.setClickable(true);
					nextButton.setOnClickListener(this);
				}
			} else {
				agreed = false;
				agreeImage.setImageResource(R.drawable.icon_agreement_no_select);
				String s3 = birthdayText.getText().toString().trim();
				// agreed is already false at this point, so the else branch runs: the button takes
				// the default style, becomes non-clickable and loses its listener.
				if (!StringUtils.isEmpty(s3) && agreed && !s3.equals(getString(R.string.data_dialog_title)) && !StringUtils.isEmpty(sex)) {
					nextButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_next_selector));
					nextButton.setClickable(true);
					nextButton.setOnClickListener(this);
				} else {
					nextButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_btn_default));
					nextButton.setClickable(false);
					nextButton.setOnClickListener(null);
				}
			}
			return;
		case R.id.txt_agree_content:
			// The terms text opens the terms of service through UiHelper.
			UiHelper.openTermsOfService(getActivity());
			return;
		}
	}
}
