package com.jalviro.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of short texts (saved passwords): AES keyed by the MD5 of the salt, Base64 text.
 */
public class CipherUtils
{
    private static Cipher cipher(int mode, String salt) throws Exception
    {
        byte[] key = MessageDigest.getInstance("MD5").digest(salt.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    public static String encrypt(String text, String salt) throws Exception
    {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, salt).doFinal(text.getBytes("UTF-8"));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String salt) throws Exception
    {
        byte[] data = cipher(Cipher.DECRYPT_MODE, salt).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(data, "UTF-8");
    }
}
