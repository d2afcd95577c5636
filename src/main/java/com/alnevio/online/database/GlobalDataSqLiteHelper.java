/*
 * Keeps typed key-value records in the t_global_data table, with one column per value kind plus a
 * data_type code. putData is the write path: queryIdByKey looks up an existing row id for the key,
 * then update rewrites that row by id or insert adds a new one. getGlobalDataByKey rebuilds a
 * GlobalData from the newest row for a key and stores the row id in extraLong, which update relies
 * on. Database calls sit in catches that print the error and fall back to a default result.
 */
package com.alnevio.online.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alnevio.online.domain.GlobalData;
import com.alnevio.online.type.DataType;
import com.alnevio.online.utils.StringUtils;

import java.text.ParseException;
import java.util.Date;

public class GlobalDataSqLiteHelper extends BaseDbHelper {
	public GlobalDataSqLiteHelper(Context context) {
		super(context);
	}

	/**
	 * Returns -1 when the key is blank, extraLong is not a positive row id or the type is missing,
	 * 0 when the update throws, and otherwise the number of rows changed.
	 */
	private int update(GlobalData data) {
		int count = -1;		
		if (data != null ) {
			if (!StringUtils.isBlank(data.getKey()) && data.getExtraLong() > 0 && data.getDataType() != null) {
				ContentValues values = new ContentValues();
				values.put("key", data.getKey());
				values.put("m_str", data.getStr());
				values.put("m_boolean", data.isBooleanValue());
				values.put("m_int", data.getIntValue());
				values.put("m_long", data.getLongValue());
				values.put("m_float", data.getFloatValue());
				values.put("data_type", data.getDataType().getValue());
				// Dates are stored as text through dateFormat, and getGlobalDataByKey parses them
				// back with the same format.
				values.put("m_date", data.getDate() != null ? dateFormat.format(data.getDate()) : null);
				try {
					count = database.update("t_global_data", values, "id= ? ", new String[]{String.valueOf(data.getExtraLong())});
				} catch (Exception e) {
					e.printStackTrace();
					count = 0;
				}
			}
		}
		return count;
	}

	private long insert(GlobalData data) {
		// -1 means invalid input or a failed insert; SQLiteDatabase.insert also returns -1 on
		// error.
		long id = -1;
		if (data != null ) {
			if (!StringUtils.isBlank(data.getKey()) && data.getDataType() != null) {
				ContentValues values = new ContentValues();
				values.put("key", data.getKey());
				values.put("m_str", data.getStr());
				values.put("m_boolean", data.isBooleanValue());
				values.put("m_int", data.getIntValue());
				values.put("m_long", data.getLongValue());
				values.put("m_float", data.getFloatValue());
				values.put("data_type", data.getDataType().getValue());
				values.put("m_date", data.getDate() != null ? dateFormat.format(data.getDate()) :null); 
				try {
					id = database.insert("t_global_data", null, values);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		return id;
    }

    private long queryIdByKey(GlobalData data) {
		long id = -1;
		Cursor c = null;
		if (data != null && !StringUtils.isBlank(data.getKey())) {
			StringBuilder sb = new StringBuilder();
			sb.append("select").append(" * ").append("from");
			sb.append(" ").append("t_global_data");
			sb.append(" ").append("where");
			sb.append(" ").append("key");
			sb.append("=?");
			try {				
				c = database.rawQuery(sb.toString(), new String[]{data.getKey()});
				// Takes whichever matching row comes first, with no ordering; an id of 0 or less
				// is reported as -1, meaning not found.
				if(c.moveToFirst() && (id = c.getLong(c.getColumnIndex("id"))) > 0) {
					
				}else {
					id = -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null && !c.isClosed()) {		
					c.close();
					c = null;			
				}
			}		
		}
		return id;
	}


    public boolean clearAll() {
        Cursor c = null;      
        boolean hasRows = false;

        try {
            // The follow-up query checks that the delete left nothing; true means no row was found
            // afterward.
            database.execSQL("delete from t_global_data");
            c = database.query("t_global_data", null, null, null, null, null, null);
            hasRows = c.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(c != null && !c.isClosed()) {
                c.close();
            }
        }

        return !hasRows;
    }
	
	public boolean contains (String key) {
		// A blank key or a failed query gives false.
		boolean result= 	false;
		Cursor c = null;
		if (!StringUtils.isBlank(key)) {
			StringBuilder sb = new StringBuilder();
			sb.append("select count(*)").append(" ");
			sb.append("from").append(" ");
			sb.append("t_global_data");
			sb.append(" ");
			sb.append("where").append(" ");
			sb.append("key").append("=?");
			try {			
				c = database.rawQuery(sb.toString(), new String[]{key});
				c.moveToFirst();
				long count = c.getLong(0);
				if (count > 0) {
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null && !c.isClosed()) {		
					c.close();
					c = null;			
				}
			}	
		}
		return result;
	}

    public long getCount() {
        // Returns 0 when the count query throws.
        long count = 0;
        Cursor c = null;
        try {
            String sql = "select count(*) from t_global_data";
            c = database.rawQuery(sql, null);
            c.moveToFirst();
            count = c.getLong(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(c != null && !c.isClosed()) {
                c.close();
            }
        }
        return count;
    }

	public GlobalData getGlobalDataByKey(String key) {
		GlobalData globalData = null;
		Cursor c = null;
		if (!StringUtils.isBlank(key)) {
			StringBuilder sb = new StringBuilder();
			sb.append("select *").append(" ");
			sb.append("from").append(" ");
			sb.append("t_global_data").append(" ");
			sb.append("where").append(" ");
			// When a key has duplicate rows, order by id desc makes the row with the highest id
			// win.
			sb.append("key").append("=?")
			.append(" ").append("order by").append(" ")
			.append("id").append(" ")
			.append("desc");
			try {
				c = database.rawQuery(sb.toString(), new String[]{key});
				if (c.moveToFirst()) {
					long id = c.getLong(c.getColumnIndex("id"));
					String k = c.getString(c.getColumnIndex("key"));
					String str = c.getString(c.getColumnIndex("m_str"));
					int intBoolean = c.getInt(c.getColumnIndex("m_boolean"));
					int intV = c.getInt(c.getColumnIndex("m_int"));
					String dateStr = c.getString(c.getColumnIndex("m_date"));
					// m_boolean holds 1 for true; any other stored number reads as false.
					boolean b = (intBoolean == 1);
					long longV = c.getLong(c.getColumnIndex("m_long"));
					float floatV = c.getFloat(c.getColumnIndex("m_float"));
                    int dataTypeI = c.getInt(c.getColumnIndex("data_type"));
					DataType dataType = DataType.getDataTypeByValue(dataTypeI);
					
					Date date = null;
					try {
						if (!StringUtils.isBlank(dateStr)){
							date = dateFormat.parse(dateStr);
						}		
					} catch (ParseException e) {
						e.printStackTrace();
					}		
					globalData =  new  GlobalData();
					// extraLong carries the row id, the field update uses to pick its row.
					globalData.setExtraLong(id);
					globalData.setKey(k);
					globalData.setStr(str);
					globalData.setBooleanValue(b);
					globalData.setIntValue(intV);
					globalData.setDate(date);
					globalData.setLongValue(longV);
					globalData.setFloatValue(floatV);
					globalData.setDataType(dataType);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null && !c.isClosed()) {		
					c.close();
					c = null;			
				}	
			}
		}
		return globalData;
	}
	
	public long putData (GlobalData data) {
		long id = -1;
		if (data != null && !StringUtils.isBlank(data.getKey())) {
			if (data.getDataType() != null) {
				// Example: a key already stored as row 7 gives temp 7, the record is updated in
				// place and 7 is returned, or -1 if no row changed; a new key falls through to
				// insert.
				long temp  = queryIdByKey(data);
				if (temp > 0) {
					data.setExtraLong(temp);
					int count = update(data);
					if (count > 0) {
						return temp;
					}
					return -1;
				}
				id = insert(data);
			}
		}
		return id;
	}
	
	public boolean remove (String key) {
		boolean success = false;
		if (!StringUtils.isBlank(key)) {
			long l = -1;
			try {
                // Deletes every row with this key, duplicates included; success means at least one
                // row was removed.
                l =  database.delete("t_global_data", "key = ?", new String[] {key});
			} catch (Exception e) {
				e.printStackTrace();
			}
			success = l > 0 ? true : false;
		}
		return success;
	}
}
