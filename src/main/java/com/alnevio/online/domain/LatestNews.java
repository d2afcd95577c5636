/*
 * Reads one news item from a JSON object and derives a display time from its publish time at parse
 * time. The JSON keys differ from the field names, for example sdkUserPriId and msgTranstoId.
 * buildJson returns null.
 */
package com.alnevio.online.domain;

import com.alnevio.online.config.DefaultValues;
import com.alnevio.online.utils.TimeUtils;
import com.alnevio.online.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 最新动态类
 * 
 * 
 */
public class LatestNews extends Domain
{
	private String msgId;
	private String content;
	private String nickName;
	private String headUrl;
	private String messageType;
	private String sdkUserId;
	private String transToId;
	private Long publishTime;
	private long baseTime;
	private String showTime;
	
	public LatestNews(){
		
	}

	/**
	 * 根据json字符串生成对象
	 */
	@Override
	public void parseJson(JSONObject json)
	{
		this.content =  JsonUtils.optString(json, "content", "");
		// A missing publishTime becomes 0 and is still passed to the formatter below.
		this.publishTime =  JsonUtils.optLong(json, "publishTime", 0L);
		this.nickName = JsonUtils.optString(json, "nickName", "");
		this.msgId = JsonUtils.optString(json, "msgId", "");
		// The head path is prefixed even when it is missing, so headUrl is never empty.
		this.headUrl = DefaultValues.value + JsonUtils.optString(json, "head", "");
		this.messageType = JsonUtils.optString(json, "messageType", "");
		this.sdkUserId = JsonUtils.optString(json, "sdkUserPriId", "");
		this.transToId = JsonUtils.optString(json, "msgTranstoId", "");
		// This runs last because it needs publishTime from above; showTime is fixed here and not
		// recomputed later.
		this.showTime = TimeUtils.formatRelativeTime(baseTime, publishTime);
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
