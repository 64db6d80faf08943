/*
 * Maps plain Java objects to SQLite tables by reflection. Every find, save, update and delete
 * first calls checkTable, which creates the class's table once per database path and remembers it
 * in a static set. SQL is then built from tableName and the field list from getFields. toValues
 * turns an entity's fields into ContentValues for insert and update, and toEntity builds entities
 * from cursor rows through a no-argument constructor. Connections are cached per file path in a
 * static map, so every FundDb or DbManager opened with the same name shares one SQLiteDatabase.
 */
package com.evtanix.fund.orm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 简单的对象数据库：每个实体类一张表（表名为类的全名，"." 换成 "_"），列为类及其父类的
 * String、int、long、boolean、float、double 字段，String 字段 id 为主键。
 */
public class FundDb {
	private static final String TAG = "FundDb";
	private static final String ID = "id";

	/** 数据库文件路径 -> 打开的数据库，同一数据库共用一个连接 */
	private static final HashMap DATABASES = new HashMap();
	/** 已建表的 "数据库文件路径:表名" */
	private static final HashSet CREATED_TABLES = new HashSet();

	/**
	 * The shared connection returned by openDatabase; subclasses run raw SQL on it directly.
	 */
	protected final SQLiteDatabase db;
	/**
	 * When true, debugSql logs each SELECT and CREATE statement this instance builds.
	 */
	private final boolean debug;

	protected FundDb(SQLiteDatabase db, boolean debug) {
		this.db = db;
		this.debug = debug;
	}

	protected static SQLiteDatabase openDatabase(Context context, String dbName) {
		// The absolute path is the cache key, so the same name used from different contexts maps
		// to one entry.
		String path = context.getDatabasePath(dbName).getPath();
		synchronized (DATABASES) {
			SQLiteDatabase database = (SQLiteDatabase) DATABASES.get(path);
			// A cached connection that has since been closed is replaced by a newly opened one
			// under the same key.
			if (database == null || !database.isOpen()) {
				database = context.getApplicationContext().openOrCreateDatabase(dbName,
						Context.MODE_PRIVATE, null);
				DATABASES.put(path, database);
			}
			return database;
		}
	}

	public static FundDb create(Context context, String dbName, boolean debug) {
		return new FundDb(openDatabase(context, dbName), debug);
	}

	public List findAllOrderBy(Class clazz, String orderBy) {
		return findAll(clazz, null, null, orderBy);
	}

	/**
	 * @param where SQL 条件（不含 WHERE）
	 */
	public List findAllByWhere(Class clazz, String where, String orderBy) {
		return findAll(clazz, where, null, orderBy);
	}

	/**
	 * 查找列 column 等于 value 的记录
	 */
	public List findAllByCondition(Class clazz, String column, String value, String orderBy) {
		// column is concatenated into the SQL text, while value is bound as an argument.
		return findAll(clazz, column + "=?", new String[] { value }, orderBy);
	}

	public Object findById(Object id, Class clazz) {
		// The id is compared as text through String.valueOf, matching the TEXT primary key, and
		// only the first row found is returned.
		List list = findAll(clazz, ID + "=?", new String[] { String.valueOf(id) }, null);
		return list.isEmpty() ? null : list.get(0);
	}

	public void save(Object entity) {
		checkTable(entity.getClass());
		// SQLiteDatabase.insert reports a conflict such as a duplicate id by returning -1 rather
		// than throwing, so saving an existing id keeps the stored row; changing that row takes
		// update.
		db.insert(tableName(entity.getClass()), null, toValues(entity));
	}

	public void update(Object entity) {
		checkTable(entity.getClass());
		ContentValues values = toValues(entity);
		// The row is matched by the id from the entity's own fields, so the entity needs a field
		// named id for the update to reach its row.
		db.update(tableName(entity.getClass()), values, ID + "=?",
				new String[] { values.getAsString(ID) });
	}

	public void deleteById(Class clazz, Object id) {
		checkTable(clazz);
		db.delete(tableName(clazz), ID + "=?", new String[] { String.valueOf(id) });
	}

	private List findAll(Class clazz, String selection, String[] args, String orderBy) {
		checkTable(clazz);
		ArrayList result = new ArrayList();
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(tableName(clazz));
		// selection and orderBy go into the SQL as raw text, and only args are bound.
		if (selection != null && selection.length() > 0) {
			sql.append(" WHERE ").append(selection);
		}
		if (orderBy != null && orderBy.length() > 0) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		debugSql(sql.toString());
		Cursor cursor = db.rawQuery(sql.toString(), args);
		try {
			// The field list is built once per query and reused for every row.
			List fields = getFields(clazz);
			while (cursor.moveToNext()) {
				result.add(toEntity(clazz, fields, cursor));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	private void checkTable(Class clazz) {
		String table = tableName(clazz);
		synchronized (CREATED_TABLES) {
			// The key includes the database path as well as the table, so a class gets its table
			// created in each database it is used with; IF NOT EXISTS leaves an existing table as
			// it is.
			String key = db.getPath() + ":" + table;
			if (CREATED_TABLES.contains(key)) {
				return;
			}
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
					.append(" (").append(ID).append(" TEXT PRIMARY KEY");
			List fields = getFields(clazz);
			for (int i = 0; i < fields.size(); i++) {
				Field field = (Field) fields.get(i);
				// id is always declared first as TEXT PRIMARY KEY, so a field named id is skipped
				// here whatever its Java type.
				if (!ID.equals(field.getName())) {
					sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
				}
			}
			sql.append(')');
			debugSql(sql.toString());
			db.execSQL(sql.toString());
			CREATED_TABLES.add(key);
		}
	}

	private static String tableName(Class clazz) {
		// For example, com.a.Outer$Inner becomes com_a_Outer_Inner; replacing '$' gives nested
		// classes a valid table name.
		return clazz.getName().replace('.', '_').replace('$', '_');
	}

	private static String columnType(Class type) {
		if (type == String.class) {
			return "TEXT";
		} else if (type == float.class || type == Float.class || type == double.class
				|| type == Double.class) {
			return "REAL";
		}
		// int, long and boolean, boxed or not, all fall through to INTEGER; toValues stores
		// booleans as 1 or 0.
		return "INTEGER";
	}

	private static boolean isColumnType(Class type) {
		return type == String.class || type == int.class || type == Integer.class
				|| type == long.class || type == Long.class || type == boolean.class
				|| type == Boolean.class || type == float.class || type == Float.class
				|| type == double.class || type == Double.class;
	}

	/**
	 * 类及其父类中可存储的字段（不含 static、transient 字段）
	 */
	private static List getFields(Class clazz) {
		ArrayList fields = new ArrayList();
		HashSet names = new HashSet();
		// Walks from the class up through its superclasses, stopping before Object.
		for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			Field[] declared = c.getDeclaredFields();
			for (int i = 0; i < declared.length; i++) {
				Field field = declared[i];
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
						|| field.isSynthetic() || !isColumnType(field.getType())
						|| !names.add(field.getName())) {
					continue;
				}
				// Lets the reflection in toValues and toEntity read and write private fields.
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static ContentValues toValues(Object entity) {
		ContentValues values = new ContentValues();
		List fields = getFields(entity.getClass());
		try {
			for (int i = 0; i < fields.size(); i++) {
				Field field = (Field) fields.get(i);
				Object value = field.get(entity);
				String name = field.getName();
				// A null becomes SQL NULL, and toEntity then skips that column, leaving the field
				// at the value the constructor set.
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Boolean) {
					values.put(name, ((Boolean) value).booleanValue() ? 1 : 0);
				} else if (value instanceof String) {
					values.put(name, (String) value);
				} else if (value instanceof Integer) {
					values.put(name, (Integer) value);
				} else if (value instanceof Long) {
					values.put(name, (Long) value);
				} else if (value instanceof Float) {
					values.put(name, (Float) value);
				} else if (value instanceof Double) {
					values.put(name, (Double) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private static Object toEntity(Class clazz, List fields, Cursor cursor) {
		try {
			// Requires a no-argument constructor of any visibility; a non-static inner class has
			// none, so it fails here and is rethrown as IllegalStateException.
			java.lang.reflect.Constructor constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object entity = constructor.newInstance();
			for (int i = 0; i < fields.size(); i++) {
				Field field = (Field) fields.get(i);
				int index = cursor.getColumnIndex(field.getName());
				// Columns missing from the result and NULL values leave the field at the value the
				// constructor set.
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				Class type = field.getType();
				if (type == String.class) {
					field.set(entity, cursor.getString(index));
				} else if (type == int.class || type == Integer.class) {
					field.set(entity, Integer.valueOf(cursor.getInt(index)));
				} else if (type == long.class || type == Long.class) {
					field.set(entity, Long.valueOf(cursor.getLong(index)));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(entity, Boolean.valueOf(cursor.getInt(index) != 0));
				} else if (type == float.class || type == Float.class) {
					field.set(entity, Float.valueOf(cursor.getFloat(index)));
				} else {
					// Only double and Double reach this branch, since getFields admits no other
					// types.
					field.set(entity, Double.valueOf(cursor.getDouble(index)));
				}
			}
			return entity;
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + clazz.getName(), e);
		}
	}

	private void debugSql(String sql) {
		if (debug) {
			Log.d(TAG, sql);
		}
	}
}
