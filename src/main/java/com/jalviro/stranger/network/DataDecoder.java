package com.jalviro.stranger.network;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The API's encoding of credentials, contacts and response data: Base64 of the UTF-8 text.
 */
public class DataDecoder {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String data) {
        return data == null ? null : new String(Base64.decode(data, Base64.DEFAULT), UTF8);
    }
}
