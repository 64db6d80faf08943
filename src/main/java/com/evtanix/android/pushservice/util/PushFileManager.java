/*
 * Appends text lines to a private app file. The method is synchronized on the class, so concurrent
 * writers do not interleave within a line.
 */
package com.evtanix.android.pushservice.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 推送的本地文件：缓存的反馈信息
 */
public class PushFileManager {

	private static final String PUSH_COUNT_FILE = "pushcount.txt";

	/**
	 * 将一条反馈信息追加到本地文件，一行一条
	 */
	public static synchronized void wirtePushCount(Context context, String text) {
		// Nothing is written when PushUtils reports the context or text as null.
		if (PushUtils.isNullContext(context) || PushUtils.isNullString(text)) {
			return;
		}
		FileOutputStream out = null;
		try {
			// MODE_APPEND keeps earlier lines and creates the file on first use.
			out = context.openFileOutput(PUSH_COUNT_FILE, Context.MODE_APPEND);
			// Each call adds one newline, so one call is one line unless the text itself contains
			// newlines.
			out.write((text + "\n").getBytes("UTF-8"));
		} catch (IOException e) {
			// Write failures are only logged, and the caller is not told.
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
