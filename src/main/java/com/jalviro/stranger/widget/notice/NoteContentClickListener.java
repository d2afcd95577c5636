/*
 * Opens the note detail screen for a notice row. Type-4 notes are ignored. Otherwise it logs a
 * click event and starts NoteInfoActivity with the note id and a fromKey. fromKey is 3 when the
 * logged-in user is neither the note's sender nor its receiver, and 0 otherwise, including when
 * there is no session.
 */
package com.jalviro.stranger.widget.notice;

import android.content.Intent;
import android.view.View;

import com.jalviro.stranger.activity.NoteInfoActivity;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.Message2;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stranger.network.StatisticsUtils;

class NoteContentClickListener implements View.OnClickListener {
    final NoticeAdapter holder;
    final Message2 note;

    NoteContentClickListener(NoticeAdapter holder, Message2 note) {
        this.holder = holder;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        // Type-4 notes are not opened and no click event is logged for them.
        if (note.getType() == 4) {
            return;
        }
        StatisticsUtils.onEvent(holder.context, "Notice_Click_Content");
        UserInfo2 session = AppState.getInstance().getSession();
        int fromKey = 0;
        // Without a session fromKey stays 0. With one, it becomes 3 only when both uids differ
        // from the session uid.
        if (session != null && note.getNoteInfo().getFromUid() != session.getUid()
                && note.getNoteInfo().getToUid() != session.getUid()) {
            fromKey = 3;
        }
        long noteId = note.getNoteInfo().getNoteId();
        Intent intent = new Intent(holder.context,NoteInfoActivity.class);
        intent.putExtra("noteId",noteId);
        intent.putExtra("fromKey", fromKey);
        holder.context.startActivity(intent);
    }
}
