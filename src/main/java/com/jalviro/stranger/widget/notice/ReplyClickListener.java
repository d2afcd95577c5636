/*
 * Handles a tap on a note's reply count by recording a "Friends_Click_Reply" statistics event and
 * then opening that note's detail screen through UiHelper.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;

class ReplyClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final Note note;

    ReplyClickListener(NoteListAdapter noteListAdapter,Note note){
        this.adapter=noteListAdapter;
        this.note=note;
    }

    @Override
    public void onClick(View v) {
        // The event is recorded before navigation, so it is counted even if opening the screen
        // fails.
        StatisticsUtils.onEvent(adapter.activity, "Friends_Click_Reply");
        UiHelper.openNoteInfo(adapter.activity, note.getNoteId(), true, 2);
    }
}
