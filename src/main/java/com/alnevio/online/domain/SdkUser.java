/*
 * Holds a login record read from a JSON object: name, password and numeric user id. buildJson
 * returns null, and the id can also be set directly.
 */
package com.alnevio.online.domain;

import com.alnevio.online.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 用户类
 * 
 * 
 */
public class SdkUser extends Domain
{
	private long sdkUserId = 0l;

	private String loginName = "";

	private String password = "";

	public long getSdkUserId()
	{
		return sdkUserId;
	}

	public void setSdkUserId(long sdkUserId)
	{
		this.sdkUserId = sdkUserId;
	}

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
		// The login name is read from the name key.
		this.loginName = JsonUtils.optString(json, "name", "");
		this.password = JsonUtils.optString(json, "password", "");
		// A missing or unparsable id becomes 0, which is the same as the field default.
		this.sdkUserId = JsonUtils.optLong(json, "sdkUserPriId", 0L);
	}

	@Override
	public String toString()
	{
		// The label reads "Session" and lists the three fields as they are stored.
		return "Session [sdkUserId=" + sdkUserId + ", loginName=" + loginName + ", password=" + password + "]";
	}
}
