/*
 * Wraps Toast with LENGTH_SHORT; callers need a thread with a Looper, normally the main thread.
 */
package com.evtanix.android.fundtrade.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 以 toast 显示提示信息
 */
public final class MessageUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
