/*
 * An SMS/MMS share target. Without an image it opens an smsto: view intent typed for the messaging
 * app. With one it switches to an ACTION_SEND carrying the image and addressed to the stock MMS
 * compose activity. Either way the body joins title, text and URL, and the user picks an app from
 * a chooser.
 */
package com.jalviro.stranger.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalviro.stranger.R;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.thirdlogin.account.ShareItem;

import java.io.File;
import java.util.ArrayList;

public class ThirdSms extends BaseThird {

	public ThirdSms(Activity activity) {
		super(activity);
	}

	@Override
	public void share(ShareContent shareContent, LoginCallback2 callback) {
		try {
			String filePath = shareContent.getImagePath();
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, smsToUri);
			intent.setType("vnd.android-dir/mms-sms");
			if (!TextUtils.isEmpty(filePath)) {
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("image/*");
				// image为附件
				File cameraFile = new File(filePath);
				Uri uri_image = Uri.fromFile(cameraFile);
				intent.putExtra(Intent.EXTRA_STREAM, uri_image);
				// setClassName makes the intent explicit to the stock MMS package and activity.
				intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
			}
			// Body lines are title, text and URL separated by CRLF; for example A, B and C give
			// A\r\nB\r\nC.
			intent.putExtra("sms_body", shareContent.getTitle() + "\r\n" +
					shareContent.getText() + "\r\n" + shareContent.getTargetUrl());
			// Any exception while building or starting the intent is caught and dropped, and the
			// callback is never called in this method.
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
		} catch (Exception e) {
		}
		
	}

	@Override
	public ArrayList getShareItems(){
		ArrayList shareItems = super.getShareItems();
		// Key 0 is the only key this target offers.
		ShareItem shareItem = new ShareItem(0, this);
		shareItem.setIcon(activity.getResources().getDrawable(R.drawable.logo_shortmessage));
		shareItem.setTitle(activity.getResources().getString(R.string.sms));
		shareItems.add(shareItem);
		return shareItems;
	}

}
