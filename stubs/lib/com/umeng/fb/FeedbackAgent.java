// Stand-in for Umeng feedback (com.umeng.fb): the user's feedback conversation; the service can't be had, so nothing is sent.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    private static final Conversation DEFAULT = new Conversation("default");

    public FeedbackAgent(Context context) {
    }

    public void closeAudioFeedback() {
    }

    public void removeWelcomeInfo() {
    }

    public Conversation getDefaultConversation() {
        return DEFAULT;
    }

    public void sync() {
    }

    public static class Conversation {
        private final String id;

        Conversation(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
