/*
 * Reads a game record from a JSON object, turning its icon, download and background paths into
 * prefixed values and its comma-separated packages string into a list through splitPackages. No
 * JSON is built back.
 */
package com.alnevio.online.domain;

import com.alnevio.online.config.DefaultValues;
import com.alnevio.online.utils.StringUtils;
import com.alnevio.online.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 游戏信息类
 * 
 * 
 */
public class GameInfo extends UserGame
{
	private String downloadUrl;

	private ArrayList packageNames = new ArrayList();

	private boolean enabled = false;

	private String iconUrl = "";

	private String forumUrl;

	/**
	 * 根据json字符串生成对象
	 */
	@Override
	public void parseJson(JSONObject json)
	{
		this.id = JsonUtils.optString(json, "id", "");
		// A null fallback lets the blank check below decide; iconUrl keeps its "" default when
		// icon is missing or blank.
		String iconUrlStr = JsonUtils.optString(json, "icon", (String) null);

		if (!StringUtils.isBlank(iconUrlStr))
		{
			iconUrl = iconUrlStr;
			iconUrl = DefaultValues.value + iconUrl;
		}

		// A missing name becomes the literal "unknow".
		this.name = JsonUtils.optString(json, "name", "unknow");

		iconUrlStr = JsonUtils.optString(json, "downloadUrl", "");
		if (!StringUtils.isBlank(iconUrlStr))
		{
			this.downloadUrl = DefaultValues.value + iconUrlStr;
		}

		// The background icon goes into the inherited icon field, not into iconUrl; the local
		// variable is reused for all three paths.
		iconUrlStr = JsonUtils.optString(json, "backgroundIcon", "");

		if (!StringUtils.isBlank(iconUrlStr))
		{
			this.icon = DefaultValues.value + iconUrlStr;
		}

		String packageStr = JsonUtils.optString(json, "packages", "");

		this.packageNames = splitPackages(packageStr);
		this.forumUrl = JsonUtils.optString(json, "forumUrl", "");
	}

	/**
	 * Splits on commas and drops blank pieces without trimming the rest, e.g. "a,,b" gives [a, b];
	 * blank input gives an empty list, never null.
	 */
	private ArrayList splitPackages(String packageStr)
	{
		ArrayList list = new ArrayList();

		if (!StringUtils.isBlank(packageStr))
		{
			String[] packageNameArray = packageStr.split(",");

			for (int i = 0; i < packageNameArray.length; i++)
			{
				if (!StringUtils.isBlank(packageNameArray[i]))
				{
					list.add(packageNameArray[i]);
				}
			}
		}

		return list;
	}
}
