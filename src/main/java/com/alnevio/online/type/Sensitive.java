/*
 * Pairs each constant with a text. createEnum returns the constant whose text equals the argument
 * exactly, and otherwise DEFAULE_TEXT, including for null.
 */
package com.alnevio.online.type;

public enum Sensitive {
	DEFAULE_TEXT(""), NAME_TEXT("\\\\");
	private String text = "";

	private Sensitive(String value) {
		this.text = value;
	}

	public static Sensitive createEnum(String value) {
		for (Sensitive type : Sensitive.values()) {
			if (type.text.equals(value)) {
				return type;
			}
		}
		return DEFAULE_TEXT;
	}

	public String getValue() {
		return this.text;
	}
}
