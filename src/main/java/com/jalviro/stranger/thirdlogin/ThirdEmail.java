/*
 * A share target that builds an ACTION_SEND intent with subject, body and an optional image
 * attachment, then lets the user pick the receiving app from a chooser. It contributes one grid
 * item.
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

public class ThirdEmail extends BaseThird{

	public ThirdEmail(Activity activity) {
		super(activity);
	}
	@Override
	public void  init(){
		
	}
	@Override
	public void share(ShareContent shareContent, LoginCallback2 callback) {
		String filePath = shareContent.getImagePath();
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// Without an image the type is plain/text. With one, the file is attached as a file Uri
		// and typed image/png whatever the file's real format.
		if(TextUtils.isEmpty(filePath)){
			emailIntent.setType("plain/text");
		}else{
			Uri uri = Uri.fromFile(new File(filePath));
			emailIntent.setType("image/png");
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareContent.getTitle());
		// The body is text, a CRLF and the target URL, so text T and URL U give T\r\nU. A null
		// part is written as the word null by string concatenation.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				shareContent.getText()+"\r\n"+ shareContent.getTargetUrl());
		// The chooser title is the app name string resource.
		activity
				.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.app_name)));
	}
	
	@Override
	public ArrayList getShareItems(){
		ArrayList shareItems = super.getShareItems();
		ShareItem shareItem = new ShareItem(0, this);
		shareItem.setIcon(activity.getResources().getDrawable(R.drawable.logo_email));
		shareItem.setTitle(activity.getResources().getString(R.string.email));
		shareItems.add(shareItem);
		return shareItems;
	}

}
