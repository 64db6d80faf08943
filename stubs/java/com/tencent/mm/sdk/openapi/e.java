package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): the API handle. It answers that WeChat
 * is installed and supports the API, registers the app id, keeps the last request sent (what was
 * shared, to which scene) in lastRequest, and hands an incoming intent to the handler: a response
 * when the intent carries EXTRA_ERRCODE, otherwise a request of the command type EXTRA_COMMAND.
 */
public class e {

	public static final String EXTRA_COMMAND = "wx_command";

	public static final String EXTRA_ERRCODE = "wx_errcode";

	public static final String EXTRA_ERRSTR = "wx_errstr";

	/** The app id last registered with a(String). */
	public static String registeredAppId;

	/** The last request sent with a(j). */
	public static j lastRequest;

	private final String appId;

	e(Context context, String appId) {
		this.appId = appId;
	}

	/** WeChat is installed. */
	public boolean a() {
		return true;
	}

	/** The installed WeChat supports the API. */
	public boolean b() {
		return true;
	}

	/** Registers the app id. */
	public boolean a(String appId) {
		registeredAppId = appId;
		return true;
	}

	/** Sends a request to WeChat. */
	public boolean a(j req) {
		if (req == null || req.b == null || !appId.equals(registeredAppId)) {
			return false;
		}
		lastRequest = req;
		return true;
	}

	/** Hands an intent that WeChat sent to the handler. */
	public boolean a(Intent intent, f handler) {
		if (intent == null || handler == null) {
			return false;
		}
		if (intent.hasExtra(EXTRA_ERRCODE)) {
			b resp = new b();
			resp.a = intent.getIntExtra(EXTRA_ERRCODE, 0);
			resp.b = intent.getStringExtra(EXTRA_ERRSTR);
			handler.a(resp);
			return true;
		}
		if (intent.hasExtra(EXTRA_COMMAND)) {
			handler.a(new a_2(intent.getIntExtra(EXTRA_COMMAND, 0)));
			return true;
		}
		return false;
	}
}
