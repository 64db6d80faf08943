/*
 * One result row held as a map from column name to value, filled by DbManager.query through the
 * package-private put; getString returns null both for an absent column and for a NULL value.
 */
package com.evtanix.fund.data.db;

import java.util.HashMap;

/**
 * 查询结果中的一行：列名 -> 字符串值
 */
public class DbRecord {
	private final HashMap columns = new HashMap();

	void put(String column, String value) {
		columns.put(column, value);
	}

	public String getString(String column) {
		return (String) columns.get(column);
	}
}
