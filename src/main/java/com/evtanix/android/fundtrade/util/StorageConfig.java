/*
 * Builds a log directory and log file path under external storage when the class loads, but the
 * logging switches do nothing: isLoggingEnabled returns false and the start and stop calls are
 * empty.
 */
package com.evtanix.android.fundtrade.util;

import android.os.Environment;

import java.text.SimpleDateFormat;

public final class StorageConfig {

    private static final String hexinDir =
            String.format("%s/hexinbank", Environment.getExternalStorageDirectory().getPath());

    private static final String logFilePath =
            String.format("%s/hexinbank/log.txt", Environment.getExternalStorageDirectory().getPath());

    private static final SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static boolean isLoggingEnabled() {
        return false;
    }

    public static void startLogging() {}

    public static void stopLogging() {}
}
