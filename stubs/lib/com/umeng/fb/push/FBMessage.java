// Stand-in for Umeng feedback (com.umeng.fb.push): a pushed feedback message.
package com.umeng.fb.push;

public class FBMessage {
    public FBMessage(String custom) {
    }
}
