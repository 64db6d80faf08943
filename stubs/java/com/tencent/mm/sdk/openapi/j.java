package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): a message sent to WeChat; a is the
 * transaction, b the message, c_2 the scene (0 a friend, 1 the timeline).
 */
public class j {

	public String a;

	public WXMediaMessage b;

	public int c_2;
}
