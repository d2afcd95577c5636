/*
 * Value kinds with codes 0 to 5 in declaration order; fromCode scans values() and falls back to
 * STRING for any unmatched code, such as -1 or 6.
 */
package com.jalviro.stranger.type;

public enum ValueType {
    STRING(0),
    BOOLEAN(1),
    INT(2),
    DATA(3),
    LONG(4),
    FLOAT(5);
    private final int code;
    private ValueType(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
    public static ValueType fromCode(int code) {
        for (ValueType type : values()) {
            if (type.getCode() == code) return type;
        }
        return STRING;
    }
}
