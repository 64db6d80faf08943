/*
 * Turns an image URL into a cache key: the MD5 of its UTF-8 bytes written as 32 lowercase hex
 * digits, or the decimal String.hashCode of the URL if MD5 or UTF-8 is unavailable.
 */
package com.evtanix.android.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 图片地址的缓存键
 */
public final class UrlHashUtil {

	private UrlHashUtil() {
	}

	/**
	 * @return url 的 MD5（32位小写十六进制）
	 */
	public static String hashUrl(String url) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xff keeps negative bytes in the range 0..255, so each byte prints
				// as exactly two digits.
				sb.append(String.format("%02x", bytes[i] & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(url.hashCode());
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(url.hashCode());
		}
	}
}
