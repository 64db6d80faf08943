package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk.openapi): the factory of the API handle, called
 * by ccb/wxapi/WeixinShareHelper and WXEntryActivity. WeChat is another app on the device and
 * can't be had here; see e.
 */
public class n {

	public static e a(Context context, String appId) {
		return new e(context, appId);
	}
}
