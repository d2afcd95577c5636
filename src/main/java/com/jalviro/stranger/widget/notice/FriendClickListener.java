/*
 * Handles a tap on a reply's avatar in ReplyAdapter. It logs a click event, then opens the profile
 * of the reply's sender using the adapter's activity, unless that sender is the signed-in user.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;

class FriendClickListener implements View.OnClickListener {
    final ReplyAdapter adapter;
    final com.jalviro.stranger.model.Reply reply;


    FriendClickListener(ReplyAdapter replyAdapter, com.jalviro.stranger.model.Reply reply) {
        adapter = replyAdapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtils.onEvent(adapter.activity, "Content_Click_Friends");
        UserInfo2 sessionInfo = AppState.getInstance().getSession();
        // With no session the profile still opens; only a match between the session uid and the
        // sender id stops it.
        if (sessionInfo == null || sessionInfo.getUid() != this.reply.getFromId()) {
            UiHelper.openUserProfile(adapter.activity.getActivity(), this.reply.getFromId());
        }
    }
}
