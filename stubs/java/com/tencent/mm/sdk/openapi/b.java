package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): WeChat's response to a request; a is
 * the error code, b the error text.
 */
public class b {

	public int a;

	public String b;
}
