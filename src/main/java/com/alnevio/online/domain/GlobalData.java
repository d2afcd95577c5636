package com.alnevio.online.domain;

import com.alnevio.online.type.DataType;

import java.util.Date;

/**
 * 系统参数类
 * 
 * 
 */
public final class GlobalData {
	private String key;

	/**
	 * 根据dataType选择value的值
	 */
	private String str;

	private boolean booleanValue;

	private int intValue;

	private Date date;

	private long longValue;

	private float floatValue;

	private DataType dataType;

	protected long extraLong;

	public float getFloatValue() {
		return floatValue;
	}

	public int getIntValue() {
		return intValue;
	}

	public long getLongValue() {
		return longValue;
	}

	public DataType getDataType() {
		return dataType;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the mDate
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param mFloat
	 *            the mFloat to set
	 */
	public void setFloatValue(float mFloat) {
		this.floatValue = mFloat;
	}

	/**
	 * @param mInt
	 *            the mInt to set
	 */
	public void setIntValue(int mInt) {
		this.intValue = mInt;
	}

	/**
	 * @param mLong
	 *            the mLong to set
	 */
	public void setLongValue(long mLong) {
		this.longValue = mLong;
	}

	/**
	 * @param dataType
	 *            the dataType to set
	 */
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @param mBoolean
	 *            the mBoolean to set
	 */
	public void setBooleanValue(boolean mBoolean) {
		this.booleanValue = mBoolean;
	}

	/**
	 * @return the mBoolean
	 */
	public boolean isBooleanValue() {
		return booleanValue;
	}

	/**
	 * 附加数据
	 * 
	 * @return
	 */
	public long getExtraLong() {
		return extraLong;
	}

	/**
	 * 得到mStr
	 * 
	 * @return mStr mStr
	 */
	public String getStr() {
		return str;
	}

	/**
	 * 设置extraLong
	 * 
	 * @param extraLong
	 *            extraLong
	 */
	public void setExtraLong(long extraLong) {
		this.extraLong = extraLong;
	}

	/**
	 * 设置mStr
	 * 
	 * @param str
	 *            mStr
	 */
	public void setStr(String str) {
		this.str = str;
	}

	@Override
	public String toString() {
		return "GlobalData{" + "key='" + key + '\'' + ", mStr='" + str + '\''
				+ ", mBoolean=" + booleanValue + ", mInt=" + intValue + ", mDate="
				+ date + ", mLong=" + longValue + ", mFloat=" + floatValue
				+ ", dataType=" + dataType + '}';
	}
}
