/*
 * Tappable span for a mentioned user, placed by ExpressionSpanUtils.buildMentionText, that opens
 * UiHelper.openUserProfile for its userId.
 */
package com.jalviro.stranger.network;

import android.content.Context;
import android.view.View;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.widget.span.TouchableSpan;

final class UserMentionSpan extends TouchableSpan {
    final long userId;
    final Context context;

    UserMentionSpan(int color, long userId, Context context) {
        super(color);
        this.userId = userId;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        LoginInfo loginUser = AppState.getInstance().getLoginUser();
        // Tapping the logged-in user's own id does nothing; with no login user, the profile always
        // opens.
        if(loginUser == null || loginUser.getUid() != this.userId) {
            UiHelper.openUserProfile(this.context, this.userId);
        }

    }
}
