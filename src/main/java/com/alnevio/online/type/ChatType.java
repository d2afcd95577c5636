/*
 * Maps integer chat-kind codes to ChatType constants and back. createEnum scans the constants and
 * falls back to CHAT_USER for any unmatched code.
 */
package com.alnevio.online.type;

/**
 * 聊天类型
 */
public enum ChatType {
    CHAT_USER(0), CHAT_ROOM(1), CHAT_HOTEL(2);
    private int value = 0;

    private ChatType(int value) {
        this.value = value;
    }

    public static ChatType createEnum(int value) {
        for (ChatType type : ChatType.values()) {
            if (type.value() == value) {
                return type;
            }
        }
        return CHAT_USER;
    }

    public int value() {
        return this.value;
    }
}
