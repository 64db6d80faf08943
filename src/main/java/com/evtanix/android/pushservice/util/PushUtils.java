/*
 * Provides null and empty checks, plus a device id that is created on the first call and then read
 * back from the app's private push_setting preferences on every later call.
 */
package com.evtanix.android.pushservice.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 推送SDK工具方法
 */
public class PushUtils {

	private static final String PREF_NAME = "push_setting";

	private static final String KEY_DEVID = "devid";

	/**
	 * Only null or length zero counts as empty, so a string of spaces such as " " is not empty.
	 */
	public static boolean isNullString(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNullObject(Object o) {
		return o == null;
	}

	public static boolean isNullContext(Context context) {
		return context == null;
	}

	/**
	 * 设备id：第一次取时生成并保存在本应用的偏好设置中
	 */
	public static synchronized String getDevid(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		String devid = sp.getString(KEY_DEVID, null);
		if (isNullString(devid)) {
			// randomUUID gives 36 characters including four hyphens, so removing them leaves 32
			// hex digits.
			devid = UUID.randomUUID().toString().replace("-", "");
			// commit writes the value before returning, and the method is synchronized, so two
			// threads calling at once cannot store two different ids.
			sp.edit().putString(KEY_DEVID, devid).commit();
		}
		return devid;
	}
}
