// Stand-in for Umeng feedback (com.umeng.fb.push): feedback replies by push; the service can't be had, so none are its.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
    private static FeedbackPush instance;

    public static synchronized FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    public void init(Class<?> conversationActivity, boolean notify) {
    }

    /** Whether the message was a feedback reply, handled here. */
    public boolean dealFBMessage(FBMessage message) {
        return false;
    }
}
