/*
 * Screens incoming push messages before the Umeng defaults handle them. Custom payloads go to the
 * feedback push first, and notifications are shown only while the app is not in the foreground.
 */
package com.jalviro.stranger.network;

import android.content.Context;

import com.jalviro.log.Logger;
import com.umeng.fb.push.FBMessage;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

final class PushMessageHandler extends UmengMessageHandler {
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // When dealFBMessage returns false, the payload falls through to the default
        // custom-message handling; when it returns true, that handling is skipped.
        if (!FeedbackPush.getInstance(context).dealFBMessage(new FBMessage(msg.custom))) {
            super.dealWithCustomMessage(context, msg);
        }
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Logger.debug("FamiliarStranger", "UMessage: dealWithNotificationMessage()" + msg.after_open);
        // While this app's package owns the top task, the notification is dropped instead of
        // displayed.
        if (!StatisticsUtils.isAppInForeground(context)) {
            super.dealWithNotificationMessage(context, msg);
        }
    }
}
