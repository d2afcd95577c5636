/*
 * Process-wide store of typed settings backed by GlobalDataSqLiteHelper. getInstance builds the
 * single instance from the first non-null context and returns it afterwards; put methods write one
 * record at once, while edit hands out a reused editor for batched writes. Getters return a stored
 * value only when its data type matches the one asked for, otherwise defValue.
 */
package com.alnevio.online.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alnevio.online.database.GlobalDataSqLiteHelper;
import com.alnevio.online.domain.GlobalData;
import com.alnevio.online.type.DataType;

public class GlobalDataManager {

	private GlobalDataEditor editor;
	GlobalDataSqLiteHelper dbHelper;
	private static GlobalDataManager instance;

	/**
	 * Construct
	 *
	 * @param context
	 */
	private GlobalDataManager(Context context) {
		if (dbHelper == null || dbHelper.isClosed()) {
			dbHelper = new GlobalDataSqLiteHelper(context);
		}
	}

	/**
	 * @param context
	 * @return
	 * @Description: 单例
	 */
	public static synchronized GlobalDataManager getInstance(Context context) {
		// A null context gives null even when an instance already exists, and later contexts are
		// ignored once one is built.
		if (context == null) { return null; }
		if (instance == null) { instance = new GlobalDataManager(context); }
		return instance;
	}

	public GlobalDataEditor edit() {
		// The one editor is shared by all edit calls and cleared each time, so uncommitted puts
		// from an earlier edit are lost.
		if (editor == null) { editor = new GlobalDataEditor(this); }
		editor.clear();
		return editor;
	}

	public boolean putBoolean(String key, boolean value) {
		if (TextUtils.isEmpty(key)) { return false; }
		GlobalData data = createEmptyData();
		data.setKey(key);
		data.setBooleanValue(value);
		data.setDataType(DataType.BOOLEAN);
		long line = dbHelper.putData(data);
		return line > 0 ? true : false;
	}

	public boolean getBoolean(String key, boolean defValue){
		if (TextUtils.isEmpty(key)) { return defValue; }
		GlobalData data = dbHelper.getGlobalDataByKey(key);
		// A key stored as LONG and read here gives defValue, not a converted value.
		if (data != null && data.getDataType() == DataType.BOOLEAN) {
			return data.isBooleanValue();
		}
		return defValue;
	}

	public boolean putLong(String key, long value) {
		if (TextUtils.isEmpty(key)) { return false; }
		GlobalData data = createEmptyData();
		data.setKey(key);
		data.setLongValue(value);
		data.setDataType(DataType.LONG);
		long line = dbHelper.putData(data);
		return line > 0 ? true : false;
	}

	public long getLong(String key, long defValue){
		if (TextUtils.isEmpty(key)) { return defValue; }
		GlobalData data = dbHelper.getGlobalDataByKey(key);
		if (data != null && data.getDataType() == DataType.LONG) {
			return data.getLongValue();
		}
		return defValue;
	}

	public String getString(String key, String defValue) {
		if (TextUtils.isEmpty(key)) { return defValue; }
		GlobalData data = dbHelper.getGlobalDataByKey(key);
		if (data != null && data.getDataType() == DataType.STRING) {
			return data.getStr();
		}
		return defValue;
	}

	public int getInt(String key, int defValue) {
		if (TextUtils.isEmpty(key)) { return defValue; }
		GlobalData data = dbHelper.getGlobalDataByKey(key);
		if (data != null && data.getDataType() == DataType.INT) {
			return data.getIntValue();
		}
		return defValue;
	}


	/**
	 * Sets every field to a placeholder (null, false or -1) so a put only needs to set the key,
	 * value and data type.
	 */
	final GlobalData createEmptyData(){
		GlobalData data = new GlobalData();
		data.setStr(null);
		data.setBooleanValue(false);
		data.setDate(null);
		data.setIntValue(-1);
		data.setLongValue(-1L);
		data.setFloatValue(-1.0F);
		data.setDataType(null);
		return data;
	}

}
