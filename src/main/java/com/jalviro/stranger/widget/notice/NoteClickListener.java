package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.jalviro.stranger.model.Note;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;

class NoteClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final Note note;

    NoteClickListener(NoteListAdapter adapter, Note note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        StatisticsUtils.onEvent(adapter.activity, "Friends_Click_Content");
        UiHelper.openNoteInfo(adapter.activity, note.getNoteId(), 1);
    }
}
