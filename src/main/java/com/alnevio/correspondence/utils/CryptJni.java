/*
 * Encrypts and decrypts byte arrays with TEA over big-endian 8-byte blocks, using a 4-byte length
 * header so that decryptV2 can drop the zero padding that encryptV2 adds. Both directions use
 * words and put to convert between bytes and 32-bit ints.
 */
package com.alnevio.correspondence.utils;

/**
 * TEA (16字节密钥, 64位分组, 32轮) 加解密, 密文 = TEA(4字节明文长度 + 明文 + 补零到8的倍数).
 */
public class CryptJni {
    private static final int DELTA = 0x9E3779B9;

    public static byte[] encryptV2(byte[] key, byte[] plaintext, int len) {
        // Rounds the header plus the plaintext up to whole blocks: len 10 gives (10+4+7)/8*8 = 16
        // bytes, and the last 2 stay zero.
        byte[] out = new byte[(len + 4 + 7) / 8 * 8];
        out[0] = (byte) (len >>> 24);
        out[1] = (byte) (len >>> 16);
        out[2] = (byte) (len >>> 8);
        out[3] = (byte) len;
        System.arraycopy(plaintext, 0, out, 4, len);
        // The key needs at least 16 bytes, otherwise words throws ArrayIndexOutOfBoundsException.
        int[] k = words(key, 0, 4);
        for (int i = 0; i < out.length; i += 8) {
            int[] v = words(out, i, 2);
            int sum = 0;
            for (int r = 0; r < 32; r++) {
                sum += DELTA;
                v[0] += ((v[1] << 4) + k[0]) ^ (v[1] + sum) ^ ((v[1] >>> 5) + k[1]);
                v[1] += ((v[0] << 4) + k[2]) ^ (v[0] + sum) ^ ((v[0] >>> 5) + k[3]);
            }
            put(out, i, v);
        }
        return out;
    }

    public static byte[] decryptV2(byte[] key, byte[] ciphertext, int len) {
        if (len < 8) {
            return new byte[0];
        }
        byte[] out = new byte[len / 8 * 8];
        int[] k = words(key, 0, 4);
        for (int i = 0; i < out.length; i += 8) {
            int[] v = words(ciphertext, i, 2);
            // DELTA * 32 wraps in int arithmetic to the same value sum reaches after the 32
            // additions in encryptV2, so the rounds undo in reverse order.
            int sum = DELTA * 32;
            for (int r = 0; r < 32; r++) {
                v[1] -= ((v[0] << 4) + k[2]) ^ (v[0] + sum) ^ ((v[0] >>> 5) + k[3]);
                v[0] -= ((v[1] << 4) + k[0]) ^ (v[1] + sum) ^ ((v[1] >>> 5) + k[1]);
                sum -= DELTA;
            }
            put(out, i, v);
        }
        int n = words(out, 0, 1)[0];
        // Clamps the stored length to what the blocks can hold: n = 10 in 16 bytes copies 10
        // bytes, while a negative or oversized n gives 0 or out.length - 4.
        byte[] plain = new byte[Math.max(0, Math.min(n, out.length - 4))];
        System.arraycopy(out, 4, plain, 0, plain.length);
        return plain;
    }

    private static int[] words(byte[] b, int off, int n) {
        int[] w = new int[n];
        for (int i = 0; i < n; i++, off += 4) {
            w[i] = (b[off] << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
        }
        return w;
    }

    private static void put(byte[] b, int off, int[] v) {
        for (int i = 0; i < v.length; i++, off += 4) {
            b[off] = (byte) (v[i] >>> 24);
            b[off + 1] = (byte) (v[i] >>> 16);
            b[off + 2] = (byte) (v[i] >>> 8);
            b[off + 3] = (byte) v[i];
        }
    }
}
