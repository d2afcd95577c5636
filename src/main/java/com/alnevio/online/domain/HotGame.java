/*
 * Reads a game entry from a JSON object, filling the inherited icon, name and id plus a summary;
 * buildJson returns null.
 */
package com.alnevio.online.domain;

import com.alnevio.online.config.DefaultValues;
import com.alnevio.online.utils.JsonUtils;

import org.json.JSONObject;

public class HotGame extends UserGame
{
	private String summary;

	/**
	 * 根据json字符串生成对象
	 */
	@Override
	public void parseJson(JSONObject json)
	{
		// The prefix is added even when icon is absent.
		this.icon = DefaultValues.value + JsonUtils.optString(json, "icon", "");
		this.name = JsonUtils.optString(json, "name", "");
		this.summary = JsonUtils.optString(json, "summary", "");
		// The id comes from productPriId rather than id.
		this.id = JsonUtils.optString(json, "productPriId", "");

	}

	/**
	 * 将对象生成json字符串
	 */
	@Override
	public JSONObject buildJson()
	{
		return null;
	}
}
