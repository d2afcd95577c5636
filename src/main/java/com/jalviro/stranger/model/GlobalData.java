/*
 * Holds one locally stored entry: a key, a numeric id, a ValueType tag and one slot for each
 * supported value kind (string, boolean, int, date, long, float). Every field is set through its
 * own setter, and nothing ties the tag to the slot that is filled, so callers must keep them
 * consistent. toString prints the key, every slot and the tag, but not the id.
 */
package com.jalviro.stranger.model;

import java.util.Date;

import com.jalviro.stranger.type.ValueType;

/**
 * 本地数据
 */

public final class GlobalData {

    /**
     * Row id; it is 0 until setId is called.
     */
    protected long id;
    /**
     * key值
     */
    private String key;

    /**
     * Unset slots keep Java defaults: null for the string and the date, false for the boolean, and
     * zero for the numbers.
     */
    private String strValue;

    private boolean booleanValue;

    private int intValue;

    private Date date;

    private long longValue;

    private float floatValue;

    /**
     * 数据类型
     */
    private ValueType dataType;

    /**
     * key值
     */
    public String getKey() {
        return key;
    }

    public void setFloatValue(float value) {
        this.floatValue = value;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setLongValue(long longValue) {
        this.longValue = longValue;
    }

    public void setDataType(ValueType dataType) {
        this.dataType = dataType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 设置字符串
     */
    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public Date getDate() {
        return date;
    }

    public long getLongValue() {
        return longValue;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public ValueType getDataType() {
        return dataType;
    }

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "GlobalData{" +
                "key='" + key + '\'' +
                ", mStr='" + strValue + '\'' +
                ", mBoolean=" + booleanValue +
                ", mInt=" + intValue +
                ", mDate=" + date +
                ", mLong=" + longValue +
                ", mFloat=" + floatValue +
                ", dataType=" + dataType +
                '}';
    }
}
