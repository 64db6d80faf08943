/*
 * Turns text into a 32-character lowercase hex string from the MD5 digest of its UTF-8 bytes. Both
 * checked exceptions become IllegalStateException.
 */
package com.evtanix.android.fundtrade.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：对字符串（UTF-8）取 MD5 摘要，返回小写十六进制串，调用方再转为大写。
 */
public final class PasswordEncryptor {

    /**
     * Indexed by a 4-bit value from 0 to 15 to give one hex digit.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * A null text fails with NullPointerException at getBytes.
     */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // MD5 gives 16 bytes, so the buffer holds 32 chars.
            char[] result = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The high nibble is written first, and the mask removes sign extension: byte 0xA5
                // (-91) >> 4 is -6, and & 0x0f gives 10, so 'a' is followed by '5'.
                result[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                result[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(result);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
