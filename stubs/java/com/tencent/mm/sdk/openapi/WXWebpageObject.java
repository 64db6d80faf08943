package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): a shared web page.
 */
public class WXWebpageObject {

	public String webpageUrl;
}
