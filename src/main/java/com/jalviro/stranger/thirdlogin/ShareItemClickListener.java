/*
 * Handles a tap in the share dialog's list. The dialog closes first; then the tapped item's
 * platform gets the item's type and is passed with the position to the listener.
 */
package com.jalviro.stranger.thirdlogin;

import android.view.View;
import android.widget.AdapterView;

import com.jalviro.stranger.thirdlogin.account.ShareItem;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

	final ShareDialog dialog;
	final ShareDialog.OnShareListener listener;

	ShareItemClickListener(ShareDialog dialog, ShareDialog.OnShareListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		dialog.dismiss();
		// 调用listener
		if (listener != null) {
			ShareItem si =dialog.adapter.getShareItem(position);
			BaseThird third = si.getPlatform();
			// ThirdWeiChat.share switches on this type: 0 sends to a chat session, 1 to the
			// timeline.
			third.setType(si.getType());
			listener.onShare(third, position);
		}
	}
}
