/*
 * Feed entry kinds with integer codes; fromCode scans values() and maps any unmatched code to
 * COMMENT.
 */
package com.jalviro.stranger.type;

public enum FeedType {
    COMMENT(0),
    GRAD(1);
    private final int code;
    private FeedType(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
    public static FeedType fromCode(int code) {
        for (FeedType type : values()) {
            if (type.getCode() == code) return type;
        }
        return COMMENT;
    }
}
