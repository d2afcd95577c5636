/*
 * Opens the profile of a note's to-uid user when tapped. It does so only when that uid is non-zero
 * and is not the logged-in user's own uid.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Message2;
import com.jalviro.stranger.network.UiHelper;

class NoteSenderClickListener implements View.OnClickListener {
    final NoticeAdapter holder;
    final Message2 note;

    NoteSenderClickListener(NoticeAdapter holder, Message2 note) {
        this.holder = holder;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // A session is assumed to exist, since its uid is read without a null check.
        if (note.getNoteInfo().getToUid() != 0 && note.getNoteInfo().getToUid() != AppState.getInstance().getSession().getUid()) {
            UiHelper.openUserProfile(holder.context, note.getNoteInfo().getToUid());
        }
    }
}
