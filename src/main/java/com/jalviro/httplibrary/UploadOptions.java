/*
 * Upload content kinds, each with a numeric code and a MIME type; fromCode maps a code back by
 * linear search.
 */
package com.jalviro.httplibrary;

public enum UploadOptions {
    FILE(2, "application/octet-stream"),
    PIC(1, "image/png"),
    AUDIO(3, "audio/amr"),
    VIDEO(4, "video/mp4");

    private final int code;
    private final String mimeType;

    UploadOptions(int code, String mimeType) {
        this.code = code;
        this.mimeType = mimeType;
    }

    /**
     * Unknown codes fall back to FILE: fromCode(3) gives AUDIO, while fromCode(9) gives FILE.
     */
    public static UploadOptions fromCode(int code) {
        for (UploadOptions v : values()) {
            if (v.code == code) {
                return v;
            }
        }
        return FILE;
    }

    public int getCode() {
        return code;
    }

    public String getMimeType() {
        return mimeType;
    }
}
