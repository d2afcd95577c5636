/*
 * Guide-dialog action listener for NoteFragment that clears the app-wide flag, so the note guide
 * is not shown again after its action fires.
 */
package com.jalviro.stranger.activity.fragment;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.GuideDialog;

class NoteGuideDismissListener implements GuideDialog.ActionListener {
	final NoteFragment owner;
	NoteGuideDismissListener(NoteFragment f) {
		owner = f;
	}
	@Override
	public void onAction() {
		AppState.getInstance().setShowNoteGuide(false);
	}
}
