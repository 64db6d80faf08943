/*
 * Reply holder whose extra data can be set only from subclasses or this package.
 */
package com.evtanix.android.common.net;

/**
 * 解析后的应答：文本内容和附加数据
 */
public class StuffBaseStruct {

	public String content;

	protected String extraData;

	public String getExtraData() {
		return extraData;
	}
}
