/*
 * Gender values with integer codes WOMEN 1, MAN 0 and ALL 2; fromCode maps any unmatched code to
 * WOMEN.
 */
package com.jalviro.stranger.type;

public enum Gender {
    WOMEN(1),
    MAN(0),
    ALL(2);
    private final int code;
    private Gender(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
    public static Gender fromCode(int code) {
        for (Gender type : values()) {
            if (type.getCode() == code) return type;
        }
        return WOMEN;
    }
}
