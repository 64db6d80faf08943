package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): a request that WeChat sends to the app;
 * a() gives its command type (WXEntryActivity handles 3 and 4).
 */
public class a_2 {

	private final int type;

	public a_2(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}
}
