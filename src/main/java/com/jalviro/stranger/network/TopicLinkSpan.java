/*
 * Tappable span, colored through TouchableSpan, that passes its topicId to
 * UiHelper.openUserProfile when clicked.
 */
package com.jalviro.stranger.network;

import android.content.Context;
import android.view.View;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.widget.span.TouchableSpan;

final class TopicLinkSpan extends TouchableSpan {
    final long topicId;
    final Context context;

    TopicLinkSpan(int color, long topicId, Context context) {
        super(color);
        this.topicId = topicId;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        LoginInfo loginUser = AppState.getInstance().getLoginUser();
        // The call is skipped when topicId equals the logged-in user's uid; with nobody logged in,
        // it always runs.
        if(loginUser == null || loginUser.getUid() != this.topicId) {
            UiHelper.openUserProfile(this.context, this.topicId);
        }

    }
}
