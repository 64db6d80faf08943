/*
 * Wraps named SharedPreferences files opened in private mode. Each write opens an editor, applies
 * its values and commits synchronously on the calling thread.
 */
package com.evtanix.fund.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写。读取方法的参数顺序为 (文件名, 键)，写入方法为 (键, 值, 文件名)。
 */
public final class PreferenceStore {

	private PreferenceStore() {
	}

	private static SharedPreferences getPreferences(Context context, String spName) {
		return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	/**
	 * @return 键不存在时返回 -1
	 */
	public static int getInt(Context context, String spName, String key) {
		// A stored -1 cannot be told apart from a missing key, and a key stored as another type
		// makes getInt throw ClassCastException.
		return getPreferences(context, spName).getInt(key, -1);
	}

	/**
	 * 按值的类型（Boolean、Integer、Long、Float，其余按字符串）保存
	 */
	public static void put(Context context, String key, Object value, String spName) {
		SharedPreferences.Editor editor = getPreferences(context, spName).edit();
		putValue(editor, key, value);
		// commit writes to disk before returning, so a read made right after this call sees the
		// new value.
		editor.commit();
	}

	public static void putString(Context context, String key, String value, String spName) {
		getPreferences(context, spName).edit().putString(key, value).commit();
	}

	/**
	 * 按位置一一对应保存多个字符串
	 */
	public static void putStrings(Context context, String[] keys, String[] values, String spName) {
		SharedPreferences.Editor editor = getPreferences(context, spName).edit();
		// Stops at the shorter array, so 3 keys with 2 values save 2 entries and the extra key is
		// ignored.
		for (int i = 0; i < keys.length && i < values.length; i++) {
			editor.putString(keys[i], values[i]);
		}
		editor.commit();
	}

	private static void putValue(SharedPreferences.Editor editor, String key, Object value) {
		if (value instanceof Boolean) {
			editor.putBoolean(key, ((Boolean) value).booleanValue());
		} else if (value instanceof Integer) {
			editor.putInt(key, ((Integer) value).intValue());
		} else if (value instanceof Long) {
			editor.putLong(key, ((Long) value).longValue());
		} else if (value instanceof Float) {
			editor.putFloat(key, ((Float) value).floatValue());
		} else {
			// Any other type is saved through toString, so a Double 1.5 becomes "1.5" and can only
			// be read back as a string; a null value makes SharedPreferences remove the key.
			editor.putString(key, value == null ? null : value.toString());
		}
	}
}
