/*
 * Key-value store over t_global_data, where each row holds one key with string, boolean, int,
 * long, float and date slots plus a ValueType code. saveGlobalData upserts: it finds the row id
 * for the key with findIdByKey, then updates that row by id or inserts a new one. getGlobalData
 * reads the newest row for a key back into a GlobalData, and removeGlobalData deletes every row
 * with that key. Strings are stored through Base64Utils, and dates are stored as text in the
 * inherited yyyy-MM-dd HH:mm:ss format.
 */
package com.jalviro.stranger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.jalviro.stranger.model.GlobalData;
import com.jalviro.stranger.type.ValueType;
import com.jalviro.utils.Base64Utils;

import java.text.ParseException;
import java.util.Date;

public class GlobalDataSqLiteHelper2 extends BaseSqLiteHelper {
    public GlobalDataSqLiteHelper2(Context context) {
        super(context);
    }

    /**
     * Returns the new row id, or -1 when the key or type is missing or the insert throws.
     * saveGlobalData calls it only when findIdByKey found no id.
     */
    private long insertGlobalData(GlobalData data) {
        long result = -1;
        if (data == null || TextUtils.isEmpty(data.getKey()) || data.getDataType() == null) {
            return result;
        }
        ContentValues values = new ContentValues();
        values.put(GlobalDataInfo.key, data.getKey());
        // Every value slot is written whatever the type. An empty or null string is stored as an
        // empty string, not null, and its bytes use the platform default charset on both encode
        // and decode.
        values.put(GlobalDataInfo.strValue,
                TextUtils.isEmpty(data.getStrValue()) ? "" : Base64Utils.encode(data.getStrValue().getBytes(), 0));
        values.put(GlobalDataInfo.booleanValue, data.getBooleanValue());
        values.put(GlobalDataInfo.intValue, data.getIntValue());
        values.put(GlobalDataInfo.longValue, data.getLongValue());
        values.put(GlobalDataInfo.floatValue, data.getFloatValue());
        values.put(GlobalDataInfo.type, data.getDataType().getCode());
        // A null date is stored as SQL NULL, which getGlobalData reads back as a null Date.
        values.put(GlobalDataInfo.date, data.getDate() == null ? null : dateFormat.format(data.getDate()));

        try {
            result = database.insert(GlobalDataInfo.TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Needs an id above zero, which saveGlobalData sets from findIdByKey. Returns the number of
     * rows updated, 0 if the update throws, or -1 for invalid input.
     */
    private int updateGlobalData(GlobalData data) {
        int result = -1;
        if (data == null || TextUtils.isEmpty(data.getKey()) || data.getId() <= 0 || data.getDataType() == null) {
            return result;
        }
        ContentValues values = new ContentValues();
        values.put(GlobalDataInfo.key, data.getKey());
        values.put(GlobalDataInfo.strValue,
                TextUtils.isEmpty(data.getStrValue()) ? "" : Base64Utils.encode(data.getStrValue().getBytes(), 0));
        values.put(GlobalDataInfo.booleanValue, data.getBooleanValue());
        values.put(GlobalDataInfo.intValue, data.getIntValue());
        values.put(GlobalDataInfo.longValue, data.getLongValue());
        values.put(GlobalDataInfo.floatValue, data.getFloatValue());
        values.put(GlobalDataInfo.type, data.getDataType().getCode());
        values.put(GlobalDataInfo.date, data.getDate() == null ? null : dateFormat.format(data.getDate()));

        try {
            String idSelection = GlobalDataInfo._ID + "= ? ";
            result = database.update(GlobalDataInfo.TABLE_NAME, values, idSelection, new String[]{String.valueOf(data.getId())});
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    /**
     * Takes the id of the first row the cursor returns for the key. With no match, an id of 0 or
     * less, or a query error, it returns -1.
     */
    private long findIdByKey(GlobalData data) {
        long result = -1;
        Cursor cursor = null;
        try {
            if (data == null || TextUtils.isEmpty(data.getKey())) {
                return result;
            }
            String sql = "select * from " + GlobalDataInfo.TABLE_NAME +
                    " where " + GlobalDataInfo.key + "=?";
            cursor = database.rawQuery(sql, new String[]{data.getKey()});
            if (cursor.moveToFirst()) {
                result = cursor.getLong(cursor.getColumnIndex(GlobalDataInfo._ID));
                if (result > 0) return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return -1;
    }

    /**
     * Returns the row id on success, or -1 for invalid input, a failed insert, or an update that
     * changed no rows. For example, saving key "token" twice inserts a row the first time and
     * returns its new id, then updates that same row and returns the same id.
     */
    public long saveGlobalData(GlobalData data) {
        if (data == null || TextUtils.isEmpty(data.getKey()) || data.getDataType() == null) {
            return -1;
        }
        long id = findIdByKey(data);
        // setId changes the caller's object so updateGlobalData can target the row by id.
        if (id > 0) {
            data.setId(id);
            if (updateGlobalData(data) > 0) {
                return id;
            }
        } else {
            return insertGlobalData(data);
        }
        return -1;
    }

    /**
     * Returns true if at least one row was removed; an empty key or a delete error gives false.
     */
    public boolean removeGlobalData(String key) {
        boolean result = false;
        if (!TextUtils.isEmpty(key)) {
            long queryResult = -1;
            try {
                String whereClause = GlobalDataInfo.key + " = ?";
                String[] whereArgs = new String[]{key};
                queryResult = database.delete(GlobalDataInfo.TABLE_NAME, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (queryResult > 0) {
                result = true;
            }
        }
        return result;
    }


    public GlobalData getGlobalData(String key) {
        Cursor cursor = null;
        GlobalData globalData = null;
        try {
            if (!TextUtils.isEmpty(key)) {
                String querySql = "select * from " + GlobalDataInfo.TABLE_NAME + " " +
                        "where " + GlobalDataInfo.key + "=? order by " + GlobalDataInfo._ID + " desc";
                cursor = database.rawQuery(querySql, new String[]{key});
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndex(GlobalDataInfo._ID));
                    String globalKey = cursor.getString(cursor.getColumnIndex(GlobalDataInfo.key));
                    String globalValue = cursor.getString(cursor.getColumnIndex(GlobalDataInfo.strValue));
                    // Empty values pass through undecoded, so a string saved as null comes back as
                    // an empty string.
                    globalValue = TextUtils.isEmpty(globalValue) ? globalValue :
                            new String(Base64Utils.decode(globalValue.getBytes(), 0));
                    int tmpBoolean = cursor.getInt(cursor.getColumnIndex(GlobalDataInfo.booleanValue));
                    int intValue = cursor.getInt(cursor.getColumnIndex(GlobalDataInfo.intValue));
                    String dateValue = cursor.getString(cursor.getColumnIndex(GlobalDataInfo.date));
                    Date date = null;
                    // Booleans are stored as 1 or 0, so only 1 reads back as true.
                    boolean booleanValue = (tmpBoolean == 1);
                    long longValue = cursor.getLong(cursor.getColumnIndex(GlobalDataInfo.longValue));
                    float floatValue = cursor.getFloat(cursor.getColumnIndex(GlobalDataInfo.floatValue));
                    int code = cursor.getInt(cursor.getColumnIndex(GlobalDataInfo.type));
                    ValueType type = ValueType.fromCode(code);
                    // An unparsable date is printed and left null instead of failing the whole
                    // read.
                    try {
                        if (!TextUtils.isEmpty(dateValue)) date = dateFormat.parse(dateValue);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    globalData = new GlobalData();
                    globalData.setId(id);
                    globalData.setKey(globalKey);
                    globalData.setStrValue(globalValue);
                    globalData.setBooleanValue(booleanValue);
                    globalData.setIntValue(intValue);
                    globalData.setDate(date);
                    globalData.setLongValue(longValue);
                    globalData.setFloatValue(floatValue);
                    globalData.setDataType(type);
                }
            }
            // Null when the key is empty, nothing matches, or a column read throws before the
            // object is built.
            return globalData;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return globalData;
    }

    interface GlobalDataInfo {
        String TABLE_NAME = "t_global_data";
        String _ID = "id";
        String key = "key";
        String strValue = "m_str";
        String booleanValue = "m_boolean";
        String intValue = "m_int";
        String floatValue = "m_float";
        String longValue = "m_long";
        String date = "m_date";
        String type = "data_type";
    }
}
