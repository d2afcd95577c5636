package com.alnevio.correspondence.utils;

public class CryptJni {
    public static native byte[] encryptV2(byte[] plaintext, byte[] key, int len);

    public static native byte[] decryptV2(byte[] ciphertext, byte[] key, int len);

    static {
        try {
            System.loadLibrary("TeaCrypt");
        } catch (Exception e) {
        }
    }

}
