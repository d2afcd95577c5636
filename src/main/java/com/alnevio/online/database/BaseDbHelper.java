/*
 * Base for the table helpers: each instance opens its own writable handle on the shared local
 * database and offers synchronized query wrappers that subclasses build on. close releases the
 * handle once.
 */
package com.alnevio.online.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;

class BaseDbHelper {
	
	protected Context context;
	
	protected SQLiteDatabase database;

	protected SimpleDateFormat dateFormat;

	protected LocalSqLiteHelper openHelper;

	protected boolean closed;

	/**
	 * Opening the writable database runs the schema helper's create or upgrade step when needed.
	 * If opening fails, the error is only printed and database stays null.
	 */
	public BaseDbHelper(Context context) {
		this.context = context; 
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		openHelper = new LocalSqLiteHelper(context, "social.db", null, 7);
		try {
			database = openHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The flag is set only after both closes succeed, so a close that throws can be tried again.
	 */
	public void close() {
		if (!closed) {
			try {
				if (openHelper != null)
					openHelper.close();

				if (database != null)
					database.close();

				closed = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isClosed() {
		return closed;
	}

	/**
	 * All three overloads forward to SQLiteDatabase.query while holding this instance's lock. The
	 * caller owns the returned cursor and must close it.
	 */
	public synchronized Cursor select(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public synchronized Cursor select(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	public synchronized Cursor select(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		return database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
}
