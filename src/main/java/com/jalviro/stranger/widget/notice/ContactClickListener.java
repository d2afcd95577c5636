package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.jalviro.stranger.network.UiHelper;

class ContactClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final long contactId;

    ContactClickListener(NoteListAdapter adapter, long contactId) {
        this.adapter = adapter;
        this.contactId = contactId;
    }

    @Override
    public void onClick(View v) {
        UiHelper.openUserProfile(adapter.activity.getActivity(), contactId);
    }
}
