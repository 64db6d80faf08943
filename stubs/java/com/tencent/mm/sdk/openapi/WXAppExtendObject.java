package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): shared data for the app itself.
 */
public class WXAppExtendObject {

	public String extInfo;
}
