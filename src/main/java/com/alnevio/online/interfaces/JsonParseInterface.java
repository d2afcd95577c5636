/*
 * Contract for objects that fill themselves from a JSON object and serialize themselves back to
 * one.
 */
package com.alnevio.online.interfaces;

import org.json.JSONObject;

public interface JsonParseInterface {
	public void parseJson(JSONObject jsonObject);

	public JSONObject buildJson();
}
