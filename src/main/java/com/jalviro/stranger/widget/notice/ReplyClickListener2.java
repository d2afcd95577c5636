/*
 * Handles a tap on a whole reply row. It logs Content_Click_Reply, then hands the reply that
 * ReplyAdapter fetched for that position to the activity's onReplyClick.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;

import com.jalviro.stranger.network.StatisticsUtils;

class ReplyClickListener2 implements View.OnClickListener {
    final ReplyAdapter adapter;
    final com.jalviro.stranger.model.Reply reply;


    ReplyClickListener2(ReplyAdapter replyAdapter, com.jalviro.stranger.model.Reply reply) {
        this.adapter = replyAdapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        StatisticsUtils.onEvent(adapter.activity, "Content_Click_Reply");
        adapter.activity.onReplyClick(this.reply);
    }
}
