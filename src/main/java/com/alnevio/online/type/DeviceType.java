/*
 * Maps device platform codes to DeviceType. getTypeByValue scans the constants and returns UNKONW
 * for unmatched codes, so 7 gives UNKONW, just as 0 does.
 */
package com.alnevio.online.type;

/**
 * 设备类型
 * 
 * 
 */
public enum DeviceType {
	UNKONW(0), ANDROID(1), IOS(2);
	private int value = -1;

	private DeviceType(int value) {
		this.value = value;
	}

	public static DeviceType getTypeByValue(int value) {
		DeviceType unKonwType = UNKONW;
		for (DeviceType dataType : DeviceType.values()) {
			if (dataType.getValue() == value) {
				return dataType;
			}
		}
		return unKonwType;
	}

	public int getValue() {
		return value;
	}
}
