/*
 * Immutable name/value pair. Both fields are final and set once in the constructor, and null is
 * kept as given.
 */
package com.evtanix.android.manager;

/**
 * POST 请求的参数对
 */
public class HXNameValuePair {
	private final String name;
	private final String value;

	public HXNameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
