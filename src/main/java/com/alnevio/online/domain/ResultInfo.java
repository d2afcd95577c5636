/*
 * Bundles a numeric result code, an arbitrary payload object and a text label; the static of
 * factory is shorthand for the three-argument constructor.
 */
package com.alnevio.online.domain;

public class ResultInfo {
	private int code;
	private Object payload;
	private String label;

	public ResultInfo() {
		super();
	}

	public ResultInfo(int code, Object payload, String label) {
		super();
		this.code = code;
		this.payload = payload;
		this.label = label;
	}
	public static ResultInfo of(int code, Object payload, String label) {
		return new ResultInfo(code, payload, label);
	}

	public int getCode() {
		return code;
	}

	public Object getPayload() {
		return payload;
	}
}
