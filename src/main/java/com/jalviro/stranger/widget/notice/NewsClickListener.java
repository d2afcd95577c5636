/*
 * Handles a tap on a note entry. It records the News_Click_Content event against the host's
 * activity, then opens the note's detail view by its id through UiHelper.openNoteInfo.
 */
package com.jalviro.stranger.widget.notice;

import android.content.Context;
import android.view.View;

import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.stranger.network.UiHelper;

class NewsClickListener implements View.OnClickListener {
    final NoticeHost owner;
    final com.jalviro.stranger.model.Note item;

	NewsClickListener(NoticeHost host, com.jalviro.stranger.model.Note note) {
        owner = host;
        item = note;
    }

	@Override
	public void onClick(View view) {
		long noteId = this.item.getNoteId();
		StatisticsUtils.onEvent((Context) owner.activity, "News_Click_Content");
		UiHelper.openNoteInfo(owner.context, noteId, 1);
	}
}
