/*
 * Collects typed writes in memory and stores them together on commit. Each put builds a record
 * from the manager's createEmptyData and files it under its key, so a later put for the same key
 * replaces the earlier one; commit writes each record through the manager's dbHelper and then
 * empties the batch.
 */
package com.alnevio.online.utils;

import android.text.TextUtils;

import com.alnevio.online.database.GlobalDataSqLiteHelper;
import com.alnevio.online.domain.GlobalData;
import com.alnevio.online.type.DataType;

import java.util.Collection;
import java.util.HashMap;

public class GlobalDataEditor {

	final GlobalDataManager manager;

	private HashMap pendingData;

	public GlobalDataEditor(GlobalDataManager manager) {
		this.manager = manager;
		if (pendingData == null) {
			pendingData = new HashMap();
		}
		else{
			pendingData.clear();
		}
	}

	public void clear() {
		if (pendingData != null) {
			pendingData.clear();
		}
	}

	public GlobalDataEditor putLong(String key, long value) {
		if (!TextUtils.isEmpty(key)) {
			GlobalData data = manager.createEmptyData();
			data.setKey(key);
			data.setLongValue(value);
			data.setDataType(DataType.LONG);
			pendingData.put(key, data);
		}
		return this;
	}

	public GlobalDataEditor putBoolean(String key, boolean value) {
		if (!TextUtils.isEmpty(key)) {
			GlobalData data = manager.createEmptyData();
			data.setKey(key);
			data.setBooleanValue(value);
			data.setDataType(DataType.BOOLEAN);
			pendingData.put(key, data);
		}
		return this;
	}

	public boolean commit(){
		GlobalDataSqLiteHelper h = manager.dbHelper;
		Collection values = pendingData.values();
		boolean ret = false;
		boolean failed = false;
		for (Object object : values) {
			GlobalData data = (GlobalData) object;
			if (data != null) {
				long line = h.putData(data);
				// True only if every putData returned above zero: failed keeps any earlier failure
				// while ret holds just the last one, and an empty batch gives false.
				ret = line > 0 ? true : false;
				failed |= !ret;
			}
		}
		pendingData.clear();
		return ret && !failed;
	}


}
