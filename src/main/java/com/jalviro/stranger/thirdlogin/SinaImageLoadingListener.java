/*
 * Completes a ThirdSina image share once the image load ends. On success the loaded bitmap goes
 * into the holder's image object, which is attached to the message before sending; on failure the
 * message is sent without it.
 */
package com.jalviro.stranger.thirdlogin;

import android.graphics.Bitmap;
import android.view.View;

class SinaImageLoadingListener extends com.a.a.b.f.c {
	
	final ThirdSina.ImageShareThread holder;

	SinaImageLoadingListener(ThirdSina.ImageShareThread holder) {
		this.holder = holder;
	}

	@Override
	public void a(String imageUri, View view) {

		super.a(imageUri, view);
	}

	@Override
	public void a(String imageUri, View view,
		Bitmap loadedImage,boolean end) {
		holder.imageObject.setImageObject(loadedImage);
		holder.message.imageObject = holder.imageObject;
		holder.owner.sendMultiMessage(holder.message);
	}

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b_2 failReason) {
		super.a(imageUri, view, failReason);
		holder.owner.sendMultiMessage(holder.message);
	}

	@Override
	public void b(String imageUri, View view) {
		super.b(imageUri, view);
	}
}
