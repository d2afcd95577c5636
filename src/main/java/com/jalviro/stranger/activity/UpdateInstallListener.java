/*
 * Handler for the update-now button. If UmengUpdateAgent already has a downloaded file for this
 * response, it opens that file with an ACTION_VIEW intent for the APK MIME type; otherwise it
 * starts the download. In both cases the activity is finished afterwards.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

/**
 * 更新安装事件监听器
 */
class UpdateInstallListener implements DialogInterface.OnClickListener{

	final UpdateReturnedListener parent;
	final UpdateResponse response;
	
	UpdateInstallListener(final UpdateReturnedListener parent, final UpdateResponse response){
		this.parent = parent;
		this.response = response;
	}
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		// A null file means nothing has been downloaded yet, which sends control to startDownload.
		File file = UmengUpdateAgent.downloadedFile(
				parent.parent.activity.getActivity(), response);
		if (file != null) {
			String path = file.getAbsolutePath();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + path),
					"application/vnd.android.package-archive");
			// The new-task flag starts the installer in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			parent.parent.activity.startActivity(intent);
		} else {
			UmengUpdateAgent.startDownload(parent.parent.context, response);
		}
		parent.parent.activity.finish();
	}
}
