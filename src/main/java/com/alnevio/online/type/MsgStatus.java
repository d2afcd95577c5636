/*
 * Integer send-state constants for a message; the private constructor blocks instantiation.
 */
package com.alnevio.online.type;

public final class MsgStatus {
    public static final int STATUS_GOING     = 0;
    public static final int STATUS_SUCCESSED = 1;
    public static final int STATUS_FAILED    = 2;

    private MsgStatus() {
    }
}
