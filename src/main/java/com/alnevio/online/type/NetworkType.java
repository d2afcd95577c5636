/*
 * Connection kinds wifi, other network and none, keyed 0 to 2. getNetworkTypeByValue scans the
 * constants and returns null for any other code, which callers must handle.
 */
package com.alnevio.online.type;

/**
 * 网络类型
 * 
 */
public enum NetworkType {
	NETWORK_TYPE_WIFI(0), NETWORK_TYPE_NET(1), NETWORK_TYPE_NONE(2);
	private int value;

	private NetworkType(int value) {
		this.value = value;
	}

	public static NetworkType getNetworkTypeByValue(int value) {
		NetworkType unKonwType = null;
		for (NetworkType dataType : NetworkType.values()) {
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
