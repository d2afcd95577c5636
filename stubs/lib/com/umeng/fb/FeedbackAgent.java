// Stand-in for Umeng feedback (com.umeng.fb): the user's feedback conversation, kept with the replies it is handed;
// the service can't be had, so nothing is sent.
package com.umeng.fb;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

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

    /** The conversation of that id, or null when there is none. */
    public Conversation getConversationById(String id) {
        return DEFAULT.getId().equals(id) ? DEFAULT : null;
    }

    public void sync() {
    }

    public static class Conversation {
        private final String id;
        private final List<String> replies = new ArrayList<String>();

        Conversation(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void addUserReply(String content) {
            replies.add(content);
        }

        public List<String> getReplyList() {
            return new ArrayList<String>(replies);
        }
    }
}
