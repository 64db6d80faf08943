/*
 * Eagerly created singleton holding the application context. getContext returns null until
 * setContext runs, which PushManager.startWork does.
 */
package com.evtanix.android.pushservice;

import android.content.Context;

/**
 * 推送SDK的设置：应用的Context
 */
public class PushSetting {

	private static PushSetting instance = new PushSetting();

	private Context context;

	public static PushSetting getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	void setContext(Context context) {
		this.context = context;
	}
}
