/*
 * Static helpers over private SharedPreferences files named by spName. getString and getBoolean
 * return "" or false when spName or key is null or empty, or when the key is absent. On the
 * null-or-empty path the readers and remove also call StorageConfig.stopLogging. putValue stores
 * only String, Integer, Boolean, Long and Float values.
 */
package com.evtanix.android.fundtrade.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.evtanix.android.fundtrade.util.StorageConfig;

public final class SpHelper {
	public static String getString(Context context, String spName, String key) {
		String value = "";

		if (spName == null || key == null || spName.equals("") || key.equals("")) {

			StorageConfig.stopLogging();

			return value;
		}

		SharedPreferences sp = context.getSharedPreferences(spName, Activity.MODE_PRIVATE);

		if (sp != null) {

			value = sp.getString(key, "");
		}
		return value;
	}

	/**
	 * Unlike the other helpers, key comes before value and spName comes last, and spName is not
	 * checked. Any other value type calls stopLogging and still commits the editor with no change;
	 * commit writes synchronously.
	 */
	public static void putValue(Context context, String key, Object value, String spName) {
		SharedPreferences sp = context.getSharedPreferences(spName, Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			StorageConfig.stopLogging();
		}
		editor.commit();
	}

	/**
	 * For example, getBoolean(ctx, "login", "keep_live_state") returns false both when the flag
	 * was saved as false and when it was never saved.
	 */
	public static boolean getBoolean(Context context, String spName, String key) {
		boolean bool = false;

		if (spName == null || key == null || spName.equals("") || key.equals("")) {

			StorageConfig.stopLogging();

			return bool;
		}

		SharedPreferences sp = context.getSharedPreferences(spName, Activity.MODE_PRIVATE);

		if (sp != null) {

			bool = sp.getBoolean(key, false);
		}

		return bool;
	}

	public static void remove (Context context,String spName,String key) {
		if (spName == null || key == null || spName.equals("") || key.equals("")) {

			StorageConfig.stopLogging();

			return ;
		}

		SharedPreferences sp = context.getSharedPreferences(spName, Activity.MODE_PRIVATE);
		Editor editor = sp.edit();

		if(editor != null) {
			editor.remove(key);
		}

		editor.commit();


	}

}
