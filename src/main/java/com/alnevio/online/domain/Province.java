package com.alnevio.online.domain;

import org.json.JSONObject;

/**
 * 省分类
 * 
 * 
 */
public class Province extends Domain
{
	private String id;

	private String name;

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * 根据json字符串生成对象
	 */
	@Override
	public void parseJson(JSONObject json)
	{
	}

	/**
	 * 将对象生成json字符串
	 */
	@Override
	public JSONObject buildJson()
	{
		return null;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
