/*
 * Reads a message-center entry from a JSON object and works out a display time relative to the
 * moment of parsing. Only parseJson fills the fields, and buildJson returns null.
 */
package com.alnevio.online.domain;

import com.alnevio.online.config.DefaultValues;
import com.alnevio.online.utils.StringUtils;
import com.alnevio.online.utils.TimeUtils;
import com.alnevio.online.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 消息中心类
 * 
 * 
 */
public class MessageCenter extends Domain
{
	private String id;
	private String name;
	private String icon;
	private String content;
	private Long createTime;
	private String showTime;
	private long endTime;
	private long currentTime;

	/**
	 * 根据json字符串生成对象
	 */
	@Override
	public void parseJson(JSONObject json)
	{
		String iconStr = JsonUtils.optString(json, "icon", "");

		// The icon is prefixed only when it is non-blank; otherwise the field keeps its previous
		// value, null on a fresh object.
		if (!StringUtils.isBlank(iconStr))
		{
			icon = DefaultValues.value + iconStr;
		}

		this.content = JsonUtils.optString(json, "content", "");
		this.createTime = JsonUtils.optLong(json, "createTime", 0L);
		this.name = JsonUtils.optString(json, "name", "");
		this.id = JsonUtils.optString(json, "id", "");
		this.endTime = JsonUtils.optLong(json, "endTime", 0L);
		// The clock is read once at parse time, so showTime shows how long ago createTime was at
		// that moment.
		this.currentTime = System.currentTimeMillis();
		// This must follow the createTime assignment above; a missing createTime reaches the
		// formatter as 0.
		this.showTime = TimeUtils.formatChatTime(currentTime, createTime);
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
