/*
 * Footer row for a list: a one-line hint with a progress bar to its left, and setState picks the
 * text. init builds the views in code: a RelativeLayout content view, a centred hint, and a
 * progress bar placed left of the hint. Callers resize the footer through contentView's
 * LinearLayout params using show, hide and the bottom-margin methods.
 */
package com.jalviro.stranger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviro.stranger.R;

public class CustomFooterView extends LinearLayout {
	protected ProgressBar progressBar;
	protected TextView hintView;
	private RelativeLayout contentView;

	private CharSequence normalText;
	private CharSequence readyText;
	private CharSequence loadingText;

	public CustomFooterView(Context context) {
		super(context);
		init(context);
	}

	public CustomFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// In the layout editor nothing is built, so contentView, hintView and progressBar stay
		// null and every other method depends on a runtime init.
		if (isInEditMode()) {
			return;
		}
		setBackgroundResource(R.color.color_43);
		readyText = context.getString(R.string.footer_hint_ready);
		normalText = context.getString(R.string.footer_hint_normal);
		loadingText = context.getString(R.string.footer_hint_loading);

		RelativeLayout.LayoutParams layoutParams;
		contentView = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutParams2;

		// Pixel size of list_foot_padding, used both as the hint's vertical padding and as the gap
		// between the progress bar and the hint.
		int dp40 = context.getResources().getDimensionPixelSize(R.dimen.list_foot_padding);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		hintView = new TextView(context);
		hintView.setVisibility(View.GONE);
		hintView.setPadding(0, dp40, 0, dp40);
		// The hint needs an id so the progress bar's LEFT_OF rule can refer to it.
		hintView.setId(android.R.id.text1);
		hintView.setLines(1);
		hintView.setGravity(Gravity.CENTER);
		hintView.setTextColor(getResources().getColor(R.color.refresh_txt_color));
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		contentView.addView(hintView, layoutParams);
		// Inflated with no parent, so it carries no layout params; the params built next decide
		// where it goes.
		progressBar = (ProgressBar) inflate(getContext(), R.layout.layout_progressbar, null);
		progressBar.setVisibility(View.GONE);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.rightMargin = dp40;
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.LEFT_OF, hintView.getId());
		contentView.addView(progressBar, layoutParams);
		
		layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(contentView, layoutParams2);
	}

	public void show() {
		hintView.setVisibility(View.VISIBLE);
		// show and hide both rewrite the params contentView got in init; these are LinearLayout
		// params because it was added to this LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(layoutParams);
	}

	public void hide() {
		hintView.setVisibility(View.GONE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		layoutParams.height = 0;
		contentView.setLayoutParams(layoutParams);
	}

	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	public RelativeLayout getContentView() {
		return contentView;
	}

	/**
	 * 
	 * @param bottomMargin
	 *            底部外边距，负值忽略
	 */
	public void setBottomMargin(int bottomMargin) {
		if (bottomMargin < 0)
			return;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		// The margin goes through setLayoutParams so the change triggers a new layout pass.
		lp.bottomMargin = bottomMargin;
		contentView.setLayoutParams(lp);
	}

	/**
	 * Stored text takes effect only on the next setState call, not on a hint already on screen.
	 */
	public void setNormalText(CharSequence normalText) {
		this.normalText = normalText;
	}

	public void setReadyText(CharSequence readyText) {
		this.readyText = readyText;
	}

	/**
	 * Always makes the hint visible. State 1 shows readyText, state 2 shows loadingText with the
	 * spinner, and any other value shows normalText.
	 */
	public void setState(int state) {
		hintView.setVisibility(View.VISIBLE);
		if (state == 1) {
			progressBar.setVisibility(View.GONE);
			hintView.setText(readyText);
		} else if (state == 2) {
			progressBar.setVisibility(View.VISIBLE);
			hintView.setText(loadingText);
		} else {
			progressBar.setVisibility(View.GONE);
			hintView.setText(normalText);
		}
	}

}
