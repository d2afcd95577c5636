/*
 * Pull-to-refresh header whose revealed height is set from outside and whose arrow, spinner and
 * hint follow a five-value state. The outer layout holds container, which starts at height 0 and
 * is bottom-aligned; container holds contentLayout at the fixed list_head_height, so growing
 * container reveals the content from its bottom edge. setState swaps arrow and spinner, plays the
 * flip animations and picks the hint. The setStrHeaderHint methods replace a text and refresh the
 * hint only when the header is already in the matching state.
 */
package com.jalviro.stranger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.utils.DisplayUtils;

public class CustomHeaderView extends LinearLayout {

	protected ImageView arrowImage;
	protected ProgressBar loadingProgress;
	protected RelativeLayout contentLayout;
	protected LinearLayout lastTimeLayout;
	protected LinearLayout container;
	protected TextView hintText;
	protected TextView lastTimeText;

	private String hintNormal;
	private String hintReady;
	private String hintLoading;
	private String hintLoadingSucceed;
	private String hintLoadingFailed;
	/**
	 * Last state that setState applied; it starts at STATE_NORMAL, which matches the hint text
	 * init sets.
	 */
	private int state = STATE_NORMAL;

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	public final static int STATE_SUCCEED = 3;
	public final static int STATE_FAILED = 4;

	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	public CustomHeaderView(Context context) {
		super(context);
		init(context);
	}

	public CustomHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.setBackgroundResource(R.color.list_height_divider);
		this.setOrientation(LinearLayout.VERTICAL);
		hintNormal = context.getString(R.string.header_hint_normal);
		hintReady = context.getString(R.string.header_hint_ready);
		hintLoading = context.getString(R.string.header_hint_loading);
		hintLoadingSucceed = context.getString(R.string.header_hint_loading_over_succeed);
		hintLoadingFailed = context.getString(R.string.header_hint_loading_over_failed);
		setGravity(Gravity.BOTTOM);
		// Height 0 keeps the header hidden until setVisibleHeight grows container.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

		container = new LinearLayout(context);
		// Bottom gravity pins contentLayout to container's bottom, so a partial height shows the
		// lower part of the content first.
		container.setGravity(Gravity.BOTTOM);
		this.addView(container, layoutParams);

		contentLayout = new RelativeLayout(context);
		// contentLayout keeps this full height no matter how much of container is visible.
		int headHeight = context.getResources().getDimensionPixelSize(R.dimen.list_head_height);
		container.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headHeight));

		RelativeLayout.LayoutParams rlp;
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		LinearLayout vertical = new LinearLayout(context);
		// Fixed id so the arrow and spinner can sit LEFT_OF this column of texts.
		vertical.setId(123);
		vertical.setOrientation(LinearLayout.VERTICAL);
		vertical.setGravity(Gravity.CENTER_HORIZONTAL);
		contentLayout.addView(vertical, rlp);

		hintText = new TextView(context);
		hintText.setGravity(Gravity.CENTER);
		hintText.setText(hintNormal);
		hintText.setTextColor(getResources().getColor(R.color.refresh_txt_color));
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		vertical.addView(hintText, lp);

		lastTimeLayout = new LinearLayout(context);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The last-refresh row starts hidden and can be reached only through the protected
		// lastTimeLayout and lastTimeText fields.
		lastTimeLayout.setVisibility(View.GONE);
		lp.topMargin = DisplayUtils.dpToPx(context, 3);
		vertical.addView(lastTimeLayout, lp);

		TextView tv = new TextView(context);
		tv.setTextColor(getResources().getColor(R.color.refresh_txt_color));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tv.setText(context.getString(R.string.header_last_time));
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lastTimeLayout.addView(tv, lp);

		lastTimeText = new TextView(context);
		lastTimeText.setTextColor(getResources().getColor(R.color.refresh_txt_color));
		lastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lastTimeLayout.addView(lastTimeText, lp);

		arrowImage = new ImageView(context);
		arrowImage.setImageResource(R.drawable.default_ptr_flip);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.rightMargin = DisplayUtils.dpToPx(context, 15);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp.addRule(RelativeLayout.LEFT_OF, vertical.getId());
		contentLayout.addView(arrowImage, rlp);

		// The spinner shares the arrow's position rules, so the two overlap and setState shows
		// only one of them at a time.
		loadingProgress = (ProgressBar) inflate(getContext(), R.layout.layout_progressbar, null);
		loadingProgress.setVisibility(View.GONE);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.rightMargin = DisplayUtils.dpToPx(context, 15);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp.addRule(RelativeLayout.LEFT_OF, vertical.getId());
		contentLayout.addView(loadingProgress, rlp);

		// The up flip turns from 0 to -180 degrees (180 - 360) and the down flip turns back from
		// -180 to 0. Each lasts 180 ms, and setFillAfter holds the end angle.
		rotateUpAnimation = new RotateAnimation(0.0f, 180.0f - 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(180);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(180f - 360.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(180);
		rotateDownAnimation.setFillAfter(true);

	}

	/**
	 * Returns container's measured height, which reflects setVisibleHeight only after the next
	 * layout pass.
	 */
	public int getVisibleHeight() {
		return container.getHeight();
	}

	/**
	 * set header state
	 * 
	 * @param state
	 */
	public void setState(int state) {
		// Setting the current state again does nothing, so a flip animation is not restarted on
		// each repeated call.
		if (state == this.state) {
			return;
		}

		// Refreshing hides the arrow, cancelling any flip, and shows the spinner; every other
		// state shows the arrow and hides the spinner, and SUCCEED and FAILED then set the arrow
		// GONE below.
		if (state == STATE_REFRESHING) {// 显示进度
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			loadingProgress.setVisibility(View.VISIBLE);
		} else {// 显示箭头图片
			arrowImage.setVisibility(View.VISIBLE);
			loadingProgress.setVisibility(View.INVISIBLE);
		}

		// The cases compare against this.state, which still holds the previous state, so the field
		// is updated only after the switch.
		switch (state) {
		case STATE_NORMAL:
			// Leaving READY flips the arrow back down; leaving REFRESHING clears its animation so
			// it shows unrotated.
			if (this.state == STATE_READY) {
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (this.state == STATE_REFRESHING) {
				arrowImage.clearAnimation();
			}
			hintText.setText(hintNormal);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				arrowImage.clearAnimation();
				// clearAnimation runs first so the up flip starts from 0 even if the down flip is
				// still running.
				arrowImage.startAnimation(rotateUpAnimation);
				hintText.setText(hintReady);
			}
			break;
		case STATE_REFRESHING:
			hintText.setText(hintLoading);
			break;
		case STATE_SUCCEED:
			// The finished states remove the arrow; the spinner was already hidden above.
			arrowImage.setVisibility(View.GONE);
			hintText.setText(hintLoadingSucceed);
			break;
		case STATE_FAILED:
			arrowImage.setVisibility(View.GONE);
			hintText.setText(hintLoadingFailed);
		default:
			break;
		}

		this.state = state;
	}

	/**
	 * set refreshing hint text
	 * 
	 * @param strHeaderHintLoading
	 */
	public void setStrHeaderHintLoading(String strHeaderHintLoading) {
		// The new text shows at once only while refreshing; otherwise it is used the next time
		// setState enters STATE_REFRESHING.
		this.hintLoading = strHeaderHintLoading;
		if (state == STATE_REFRESHING) {
			hintText.setText(strHeaderHintLoading);
		}
	}

	/**
	 * set loading over and failed hint text
	 * 
	 * @param strHeaderHintLoadingOverFailed
	 */
	public void setStrHeaderHintLoadingOverFailed(String strHeaderHintLoadingOverFailed) {
		this.hintLoadingFailed = strHeaderHintLoadingOverFailed;
		if (state == STATE_FAILED) {
			hintText.setText(strHeaderHintLoadingOverFailed);
		}
	}

	/**
	 * set loading over and succeed hint text
	 * 
	 * @param strHeaderHintLoadingOverSucceed
	 */
	public void setStrHeaderHintLoadingOverSucceed(String strHeaderHintLoadingOverSucceed) {
		this.hintLoadingSucceed = strHeaderHintLoadingOverSucceed;
		if (state == STATE_SUCCEED) {
			hintText.setText(strHeaderHintLoadingOverSucceed);
		}
	}

	/**
	 * set normal hint text
	 * 
	 * @param strHeaderHintNormal
	 */
	public void setStrHeaderHintNormal(String strHeaderHintNormal) {
		this.hintNormal = strHeaderHintNormal;
		if (state == STATE_NORMAL) {
			hintText.setText(strHeaderHintNormal);
		}
	}

	/**
	 * set ready hint text
	 * 
	 * @param strHeaderHintReady
	 */
	public void setStrHeaderHintReady(String strHeaderHintReady) {
		this.hintReady = strHeaderHintReady;
		if (state == STATE_READY) {
			hintText.setText(strHeaderHintReady);
		}
	}

	/**
	 * 设置可见高度
	 * 
	 * @param height
	 */
	public void setVisibleHeight(int height) {
		// Negative heights clamp to 0; for example, -30 collapses the header fully.
		if (height < 0) {
			height = 0;
		}
		// Rewriting container's params changes how much of the fixed-height content shows.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

}
