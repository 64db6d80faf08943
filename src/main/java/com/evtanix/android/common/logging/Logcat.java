/*
 * Static wrappers over android.util.Log that print only while the constant IS_ON is true; it is
 * declared false, so no method writes anything.
 */
package com.evtanix.android.common.logging;

import android.util.Log;

public class Logcat {
	private static final String TAG = "HexinPushSdk";
	public static final boolean IS_ON = false;
	
	/**
	 * @param tagParam 消息的tag标示，最好以自己关键词进行开头过滤
	 * @param msg 要输出的相关消息
	 */
	public static void i(String tagParam, String msg){
		if (IS_ON) {
			Log.i(tagParam, msg);
		}
	}

	/**
	 * @param tagParam 消息的tag标示，最好以自己关键词进行开头过滤
	 * @param msg 要输出的相关消息
	 */
	public static void e(String tagParam, String msg){
		if (IS_ON) {
			Log.e(tagParam, msg);
		}
	}

	// 不输出任何log
	public static void d2(String tagParam, String msg){
	}
	
	public static void v(String tagParam, String msg){
		if (IS_ON) {
			Log.v(tagParam, msg);
		}	
	}
	
	public static void d(String tagParam, String msg){
		if (IS_ON) {
			// Unlike the other methods, d logs under the fixed TAG and puts the caller's tag in
			// front of the text. For example, d("ClientManager", "x") logs "ClientManager x".
			Log.d(TAG, tagParam + " " + msg);
		}
	}
	
	public static void w(String tagParam, String msg){
		if (IS_ON) {
			Log.w(tagParam, msg);
		}	
	}
}
