package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): the handler of what WeChat sends back,
 * implemented by ccb/wxapi/WXEntryActivity.
 */
public interface f {

	void a(a_2 req);

	void a(b resp);
}
