package com.alnevio.online.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevio.online.utils.DensityUtils;
import com.alnevio.online.utils.StringResources;

/**
 * 录音中显示的对话框：音量图(背景由MediaRecorderUtil按振幅切换)、时长"mm:ss/01:00"和提示
 */
public class MediaRecordDialog extends Dialog {
	public enum MediaRecordStatus {
		/** 正在录音，松开发送 */
		STARTRECORD,
		/** 手指移出按钮，松开取消 */
		CANCELRECORD
	}

	private View mediaRecordAmp;
	private TextView durationText;
	private TextView hintText;

	public MediaRecordDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setBackgroundColor(Color.argb(180, 0, 0, 0));
		int dp10 = DensityUtils.dpToPixels(context, 10);
		box.setPadding(dp10, dp10, dp10, dp10);
		mediaRecordAmp = new View(context);
		int size = DensityUtils.dpToPixels(context, 60);
		box.addView(mediaRecordAmp, new LinearLayout.LayoutParams(size, size));
		durationText = new TextView(context);
		durationText.setTextColor(Color.WHITE);
		box.addView(durationText);
		hintText = new TextView(context);
		hintText.setTextColor(Color.WHITE);
		box.addView(hintText);
		LinearLayout root = new LinearLayout(context);
		root.setGravity(Gravity.CENTER);
		root.addView(box);
		setContentView(root);
	}

	public View getMediaRecordAmp() {
		return mediaRecordAmp;
	}

	public TextView getMediaRecordDurationText() {
		return durationText;
	}

	public void setStatus(MediaRecordStatus status) {
		hintText.setText(StringResources.getString(status == MediaRecordStatus.STARTRECORD
				? "record_release_send" : "record_release_cancel"));
	}
}
