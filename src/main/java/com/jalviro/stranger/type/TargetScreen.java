/*
 * Screen codes read from push custom actions; fromCode returns UNKNOWN for unmatched codes, which
 * PushClickHandler answers by launching the app.
 */
package com.jalviro.stranger.type;

public enum TargetScreen {
    UNKNOWN(-1),
    MESSAGE(0),
    MAIN(1);
    private final int code;
    private TargetScreen(int code) {
        this.code = code;
    }
    public static TargetScreen fromCode(int code) {
        for (TargetScreen screen : values()) {
            if (screen.code == code) return screen;
        }
        return UNKNOWN;
    }
}
