package com.jalviro.utils;

import android.util.Base64;

/**
 * Base64 with the flags of android.util.Base64, text out on encode.
 */
public class Base64Utils
{
    public static String encode(byte[] input, int flags)
    {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(byte[] input, int flags)
    {
        return Base64.decode(input, flags);
    }
}
