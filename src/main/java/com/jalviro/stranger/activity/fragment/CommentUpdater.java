/*
 * Runnable that copies one UserInfo2 into the owning MeFragment's header views when it runs: the
 * score is formatted through ExpressionSpanUtils, a fixed overall-comment label comes from
 * resources, and the avatar is loaded from the user's sex and small head URL.
 */
package com.jalviro.stranger.activity.fragment;

import com.jalviro.stranger.R;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.ExpressionSpanUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;

class CommentUpdater implements Runnable {
	final UserInfo2 item;
	final MeFragment owner;

	CommentUpdater(MeFragment f, UserInfo2 item) {
		owner = f;
		this.item = item;
	}

	@Override
	public void run() {
        owner.scoreText.setText(ExpressionSpanUtils.formatScore("" + item.getScore(), owner.scoreText));
        // getActivity() is dereferenced here, so run must execute while the fragment is attached.
        owner.evaluateNumText.setText(owner.getActivity().getResources().getString(R.string.overall_comment));
        ImageLoaderHelper.displayHeadOf(item.getSex(), item.getHead().getSmallUrl(), owner.avatar);
	}
}
