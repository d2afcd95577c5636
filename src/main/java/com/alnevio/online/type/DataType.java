/*
 * Maps integer value-type codes 0 to 5 to DataType constants by a linear scan over values(). A
 * code with no match yields null, so callers must check the result before using it.
 */
package com.alnevio.online.type;

/**
 * 数据类型
 * 
 * 
 */
public enum DataType {
	STRING(0), BOOLEAN(1), INT(2), DATA(3), LONG(4), FLOAT(5);
	private int value;

	private DataType(int value) {
		this.value = value;
	}

	public static DataType getDataTypeByValue(int value) {
		DataType unKonwType = null;
		for (DataType dataType : DataType.values()) {
			if (dataType.getValue() == value) {
				return dataType;
			}
		}
		return unKonwType;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
