/*
 * Logging switches whose methods all do nothing; isEnabled always returns false, so output guarded
 * by it stays off.
 */
package com.evtanix.android.util;

/**
 * 调试日志开关：发布版本中日志关闭，各方法不做任何事
 */
public final class LogConfig {

	private LogConfig() {
	}

	public static void open() {
	}

	public static void close() {
	}

	public static void common() {
	}

	/**
	 * @return 是否输出调试日志（数据库调试信息等）
	 */
	public static boolean isEnabled() {
		return false;
	}
}
