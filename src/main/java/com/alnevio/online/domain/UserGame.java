/*
 * Base game record that holds id, icon and name, read from the id and icon keys; subclasses
 * replace parseJson with their own keys.
 */
package com.alnevio.online.domain;

import com.alnevio.online.config.DefaultValues;
import com.alnevio.online.utils.StringUtils;
import com.alnevio.online.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 游戏类
 * 
 * 
 */
public class UserGame extends Domain
{
	protected String id = "";

	protected String icon = "";

	protected String name = "";

	/**
	 * 将对象生成json字符串
	 */
	@Override
	public JSONObject buildJson()
	{
		return null;
	}

	/**
	 * 根据json字符串生成对象
	 */
	@Override
	public void parseJson(JSONObject json)
	{
		this.id = JsonUtils.optString(json, "id", "");
		// A null fallback means a missing or blank icon leaves icon at its "" default, or at
		// whatever value it held before.
		String iconStr = JsonUtils.optString(json, "icon", (String) null);

		if (!StringUtils.isBlank(iconStr))
		{
			this.icon = DefaultValues.value + iconStr;
		}
	}
}
