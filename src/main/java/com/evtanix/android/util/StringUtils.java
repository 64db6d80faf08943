/*
 * Static string helpers for phone validation, URL and percent encoding, unicode-escape decoding,
 * code display and page counts. stripCodePrefix builds on formatCode and switchTab delegates to
 * TabSwitcher; the other methods stand alone. On null input the methods return an empty string,
 * null or false rather than throwing.
 */
package com.evtanix.android.util;

import com.evtanix.android.tab.TabSwitcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public final class StringUtils {

	/** 每页记录数，与分页请求中的页大小一致 */
	private static final int PAGE_SIZE = 20;

	/** 手机号码、带区号的固定电话或5位服务号码 */
	private static final Pattern PHONE_PATTERN = Pattern
			.compile("^(1\\d{10}|(0\\d{2,3}-?)?\\d{7,8}|\\d{5})$");

	private StringUtils() {
	}

	public static boolean isPhoneNumber(String number) {
		if (number == null) {
			return false;
		}
		// The number is trimmed first, so surrounding spaces do not prevent a match.
		return PHONE_PATTERN.matcher(number.trim()).matches();
	}

	/**
	 * 切换主界面标签页，同 TabSwitcher.switchTab
	 */
	public static void switchTab(String type, boolean isMyNews) {
		TabSwitcher.switchTab(type, isMyNews);
	}

	/**
	 * UTF-8 URL 编码，null 返回空串
	 */
	public static String urlEncode(String str) {
		if (str == null) {
			return "";
		}
		try {
			// URLEncoder turns a space into "+" rather than "%20".
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/**
	 * 只把非 ASCII 字符按 UTF-8 编码成 %XX，其余字符原样保留
	 */
	public static String encodeNonAscii(String str) {
		if (str == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c < 0x80) {
				sb.append(c);
			} else {
				int end = i + 1;
				// A high surrogate is taken together with the next char so the pair becomes one
				// four-byte UTF-8 sequence; a single char such as "é" (U+00E9) becomes %C3%A9.
				if (Character.isHighSurrogate(c) && end < str.length()) {
					end++;
				}
				try {
					byte[] bytes = str.substring(i, end).getBytes("UTF-8");
					for (int j = 0; j < bytes.length; j++) {
						sb.append('%').append(String.format("%02X", bytes[j] & 0xff));
					}
				} catch (UnsupportedEncodingException e) {
					sb.append(c);
				}
				// Points i at the last char consumed, so the loop's i++ moves past a surrogate
				// pair as one unit.
				i = end - 1;
			}
		}
		return sb.toString();
	}

	/**
	 * 把 \\uXXXX 形式的转义还原成字符
	 */
	public static String decodeUnicodeEscapes(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length());
		int i = 0;
		while (i < str.length()) {
			char c = str.charAt(i);
			if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u'
					&& isHex(str, i + 2, i + 6)) {
				sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	private static boolean isHex(String str, int start, int end) {
		for (int i = start; i < end; i++) {
			// Character.digit returns -1 for any char that is not a hex digit in either case.
			if (Character.digit(str.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 行情代码的显示形式：去掉首尾空白，null 返回空串
	 */
	public static String formatCode(String code) {
		if (code == null) {
			return "";
		}
		return code.trim();
	}

	/**
	 * 去掉代码前的市场前缀（"市场_代码" 形式），再按 formatCode 显示
	 */
	public static String stripCodePrefix(String code) {
		String result = formatCode(code);
		// Using lastIndexOf keeps only the text after the final underscore, so "a_b_600000" gives
		// "600000"; with no underscore the trimmed code is returned whole.
		int index = result.lastIndexOf('_');
		if (index >= 0) {
			result = result.substring(index + 1);
		}
		return result;
	}

	/**
	 * 按每页 PAGE_SIZE 条计算页数，至少为1页
	 */
	public static int getPageCount(int totalRecord) {
		// Ceiling division: 41 records give (41 + 19) / 20 = 3 pages, 40 give 2, and 0 or a
		// negative total gives 0, which is raised to 1.
		int count = (totalRecord + PAGE_SIZE - 1) / PAGE_SIZE;
		return count < 1 ? 1 : count;
	}
}
