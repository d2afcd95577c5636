/*
 * Handles a tap on a notice row's main avatar. It opens the profile of the note's recipient, using
 * the adapter's package-visible context.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.UiHelper;

class NoticeHeadClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final com.jalviro.stranger.model.Message2 notice;


    NoticeHeadClickListener(NoticeAdapter noticeAdapter, com.jalviro.stranger.model.Message2 message) {
        adapter = noticeAdapter;
        notice = message;
    }

    @Override
    public void onClick(View view) {
        // A recipient id of 0, or the signed-in user's own id, opens nothing.
        if (notice.getNoteInfo().getToUid()== 0L ||
        		notice.getNoteInfo().getToUid() == AppState.getInstance().getSession().getUid()) {
            return;
        }

        UiHelper.openUserProfile(adapter.context, notice.getNoteInfo().getToUid());
    }
}
