package com.alnevio.online.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alnevio.online.utils.Logger;

public class LocalSqLiteHelper extends SQLiteOpenHelper {
	 	
	public LocalSqLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	private String[] getColumnNames(SQLiteDatabase db, String table) {
		
		Cursor c = null;
		String[] cols = null;
		try {
			c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
			
			if (c != null) {
				int iColumnName = c.getColumnIndex("name");
				if (-1 != iColumnName) {
					cols = new String[c.getCount()];
					c.moveToFirst();
					int iLoop = 0;
					while (!c.isAfterLast()) {
						cols[iLoop++] = c.getString(iColumnName);
						c.moveToNext();
					}
					return cols;
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
		} finally {
			if (c != null)
				try {
					c.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
		}
		return cols;
	}
	
	/**
	 * Rebuilds a table inside one transaction: rename it to tableName_temp, create the new table,
	 * copy the colsStr columns across, then drop the temp copy. colsStr must name only columns
	 * that exist in both versions. A SQLException still marks the transaction successful, so the
	 * steps done before it are kept. Any other exception rolls all of them back.
	 */
	protected void migrateTable(SQLiteDatabase db, String tableName, String createSqlStr, String colsStr) {
		try {
			db.beginTransaction();
			String tempTableName = tableName + "_temp";
			String sql = "ALTER TABLE " + tableName + " RENAME TO " + tempTableName;
			db.execSQL(sql);
			db.execSQL(createSqlStr);

			sql = "INSERT INTO " + tableName + " (" + colsStr + ") " + " SELECT " + colsStr + " FROM " + tempTableName;
			db.execSQL(sql);

			sql = "DROP TABLE IF EXISTS " + tempTableName;
			db.execSQL(sql);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Joins the column names with commas, so t_msg_id and t_type give t_msg_id,t_type. Returns an
	 * empty string when no names are found.
	 */
	public String getColumnNamesStr(SQLiteDatabase db, String tableName) {
		String[] cols = getColumnNames(db, tableName);
		StringBuilder colsStr = new StringBuilder();
		if (null != cols && cols.length > 0) {
			colsStr.append(cols[0]);
			for (int iLoop = 1; iLoop < cols.length; iLoop++)
				colsStr.append("," + cols[iLoop]);
		}
		return colsStr.toString();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("SocialSdk-Online", "开始创建数据库 -- ");
		String sql = "CREATE TABLE IF NOT EXISTS t_global_data(id integer primary key autoincrement,key varchar,m_str varchar,m_boolean integer(1),m_date datetime,m_int integer,m_long int8, m_float float,data_type integer)";
		db.execSQL(sql);
		
		sql = "CREATE TABLE IF NOT EXISTS t_message(t_msg_id int8,t_type int,"+
				"t_content_type int,"+
				"t_content varchar,"+
				"t_isread integer(1),"+
				"t_title varchar,"+
				"t_status integer(1),"+
				"t_user_id int8,"+
				"t_from_user_id int8,"+
				"t_to_user_id int8,"+
				"t_group_id int8,"+
				"t_data datetime,"+
				"t_reserved varchar,"+
				"t_is_single_read integer(1),"+
				"t_is_reply integer(1),"+
				"t_reserved_int integer(1),"+
				"t_is_built integer(1),"+
				"t_reserved_idInfo varchar,"+
				"t_to_idInfo varchar)";
		db.execSQL(sql);
		sql = "CREATE TABLE IF NOT EXISTS t_userinfo(t_user_id varchar,t_user_name varchar,t_head_url varchar,t_user_age integer(2),t_user_sex integer(1),t_data datetime)";
		db.execSQL(sql);
		
		sql="CREATE TABLE IF NOT EXISTS t_goods(t_goods_id int8,t_user_id int8,t_goods_type int,t_goods_address varchar)";
		db.execSQL(sql);
		Log.d("SocialSdk-Online", "创建数据库结束 -- ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 	
		// Versions below 5 lose their message data: t_nice and t_message are dropped, and onCreate
		// below makes t_message afresh. Versions 5 and 6 keep their messages by migrating.
		if(oldVersion<7){
			if(oldVersion<5){
				
				db.execSQL("DROP TABLE IF EXISTS t_nice");
				
				db.execSQL("DROP TABLE IF EXISTS t_message");
			}else{
				
				String sql = "CREATE TABLE IF NOT EXISTS t_message(t_msg_id int8,t_type int,"+
						"t_content_type int,"+
						"t_content varchar,"+
						"t_isread integer(1),"+
						"t_title varchar,"+
						"t_status integer(1),"+
						"t_user_id int8,"+
						"t_from_user_id int8,"+
						"t_to_user_id int8,"+
						"t_group_id int8,"+
						"t_data datetime,"+
						"t_reserved varchar,"+
						"t_is_single_read integer(1),"+
						"t_is_reply integer(1),"+
						"t_reserved_int integer(1),"+
						"t_is_built integer(1),"+
						"t_reserved_idInfo varchar,"+
						"t_to_idInfo varchar)";
				// The column list is read from the existing t_message before migrateTable renames
				// it. Only columns the old table had are copied, and newer ones start empty.
				migrateTable(db,"t_message", sql, getColumnNamesStr(db, "t_message"));
			}
 
		}
		// Runs on every upgrade, recreating the dropped tables and adding any table that is new
		// since the old version.
		onCreate(db);
	}

}
