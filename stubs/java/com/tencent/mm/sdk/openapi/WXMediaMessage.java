package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): the shared message.
 */
public class WXMediaMessage {

	public String title;

	public String description;

	public byte[] thumbData;

	public Object mediaObject;
}
