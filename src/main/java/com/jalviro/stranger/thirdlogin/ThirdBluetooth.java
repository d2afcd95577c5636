/*
 * A share target that hands text, and an optional image file, to the system Bluetooth object-push
 * activity through an explicit ACTION_SEND intent. It offers one grid item and does not override
 * init.
 */
package com.jalviro.stranger.thirdlogin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalviro.stranger.R;
import com.jalviro.stranger.thirdlogin.callback.LoginCallback2;
import com.jalviro.stranger.thirdlogin.account.ShareContent;
import com.jalviro.stranger.thirdlogin.account.ShareItem;

import java.io.File;
import java.util.ArrayList;

public class ThirdBluetooth extends BaseThird{

	public ThirdBluetooth(Activity activity) {
		super(activity);
	}
	@Override
	public void share(ShareContent shareContent, LoginCallback2 callback) {
		String filePath = shareContent.getImagePath();
		Intent enableIntent = new Intent();
		enableIntent.setAction(Intent.ACTION_SEND);
		if (TextUtils.isEmpty(filePath)) {
			enableIntent.setType("plain/text");
		} else {
			File file = new File(filePath);
			enableIntent.setType("image/*");
			enableIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		}
		enableIntent.putExtra(Intent.EXTRA_TEXT, shareContent.getText());
		// Naming the component directly skips the app chooser, so the intent goes only to the
		// Bluetooth sharing activity; the callback argument is not used here.
		ComponentName cn = new ComponentName(
				"com.android.bluetooth",
				"com.android.bluetooth.opp.BluetoothOppLauncherActivity");
		enableIntent.setClassName(cn.getPackageName(), cn.getClassName());
		activity.startActivity(enableIntent);
		
		
	}
	
	@Override
	public ArrayList getShareItems(){
		ArrayList shareItems = super.getShareItems();
		// Key 0 is the only key this target offers; the title is a fixed literal, not a string
		// resource.
		ShareItem shareItem = new ShareItem(0, this);
		shareItem.setIcon(activity.getResources().getDrawable(R.drawable.logo_bluetooth));
		shareItem.setTitle("蓝牙");
		shareItems.add(shareItem);
		return shareItems;
	}
}
