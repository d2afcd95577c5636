package com.jalviro.stranger.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

/**
 * “立即更新”：已下载则安装，否则开始下载
 */
class UpdateDialogNowListener implements DialogInterface.OnClickListener {

	final UpdateDialogActivity activity;
	final UpdateResponse response;

	UpdateDialogNowListener(UpdateDialogActivity activity, UpdateResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = UmengUpdateAgent.downloadedFile(activity, response);
		if (file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} else {
			UmengUpdateAgent.startDownload(activity, response);
		}
	}
}
