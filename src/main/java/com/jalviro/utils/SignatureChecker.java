package com.jalviro.utils;

import android.content.Context;

/**
 * Checks whether the app's package signature, hashed with Md5Utils.md5Bytes, equals an expected
 * hex string, and caches the outcome in static fields. Once a result is cached, later calls return
 * it without reading the signature again and ignore their hex argument.
 */
public class SignatureChecker {
    private static boolean checked = false;
    private static boolean valid = false;

    public static boolean verifySignature(Context context, String hex) {
        if (!checked) {
            byte[] signature = null;
            // KeyboardUtils.getPackageSignature is called at most ten times, stopping at the first
            // non-null result.
            for(int i=0; i<10; i++) {
                signature = KeyboardUtils.getPackageSignature(context, context.getPackageName());
                if(signature != null) break;
            }

            if (signature != null) {
                String md5 = Md5Utils.md5Bytes(signature);
                if(StringUtils.isNullOrEmpty(md5)) return false;
                // The comparison is case-sensitive, and md5Bytes produces 32 lowercase hex digits,
                // so hex must be lowercase to match.
                valid = md5.equals(hex);
                checked = true;
            } else {
                // signature could not be read: treat as invalid, but do not cache the result
                return false;
            }
        }

        return valid;
    }
}
