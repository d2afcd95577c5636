/*
 * Opens the profile of the other party on a note. With useReceiver set, that is the note's
 * from-uid. Without it, that is the to-uid. Nothing opens when the chosen uid is 0 or is the
 * logged-in user's own uid.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Message2;
import com.jalviro.stranger.network.UiHelper;

class NoteReceiverClickListener implements View.OnClickListener {
    final NoticeAdapter holder;
    final boolean useReceiver;
    final Message2 note;

    NoteReceiverClickListener(NoticeAdapter holder, boolean useReceiver, Message2 note) {
        this.holder = holder;
        this.useReceiver = useReceiver;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        if (useReceiver) {
            // The session is read without a null check, so a session must exist whenever this
            // listener can fire.
            if (note.getNoteInfo().getFromUid() == 0 || note.getNoteInfo().getFromUid() == AppState.getInstance().getSession().getUid()) {
                return;
            }
            UiHelper.openUserProfile(holder.context, note.getNoteInfo().getFromUid());
            return;
        }
        // The to-uid path applies the same skip rules as the from-uid path above.
        if (note.getNoteInfo().getToUid() == 0 || note.getNoteInfo().getToUid() == AppState.getInstance().getSession().getUid()) {
            return;
        }
        UiHelper.openUserProfile(holder.context, note.getNoteInfo().getToUid());
    }
}
