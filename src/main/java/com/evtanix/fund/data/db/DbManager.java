/*
 * Adds raw SQL queries and table clearing to FundDb. getInstance creates a new wrapper on each
 * call, but openDatabase gives every wrapper for the same database path one shared connection.
 */
package com.evtanix.fund.data.db;

import android.content.Context;
import android.database.Cursor;

import com.evtanix.fund.orm.db.FundDb;

import java.util.ArrayList;
import java.util.List;

/**
 * 在 FundDb 之上执行原始 SQL，与 FundDb 共用同名数据库
 */
public class DbManager extends FundDb {

	private DbManager(Context context, String dbName, boolean debug) {
		super(openDatabase(context, dbName), debug);
	}

	public static DbManager getInstance(Context context, String dbName, boolean debug) {
		return new DbManager(context, dbName, debug);
	}

	/**
	 * 执行查询，失败时抛出 SQLiteException（如表不存在）
	 * 
	 * @return DbRecord 列表
	 */
	public List query(String sql) {
		ArrayList records = new ArrayList();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			String[] names = cursor.getColumnNames();
			while (cursor.moveToNext()) {
				DbRecord record = new DbRecord();
				for (int i = 0; i < names.length; i++) {
					// Every column is read with getString, so numbers come back as text and SQL
					// NULL as null; when two result columns share a name, the later one wins.
					record.put(names[i], cursor.getString(i));
				}
				records.add(record);
			}
		} finally {
			cursor.close();
		}
		return records;
	}

	public void clearTable(String table) {
		// Deletes every row but keeps the table, so FundDb's record of created tables stays
		// correct.
		db.execSQL("DELETE FROM " + table);
	}
}
