/*
 * Holds one goods record (owner id, type, goods id, address) that is set once in the constructor
 * and exposed only through getters. It has no setters and no JSON handling.
 */
package com.alnevio.online.domain;

import com.alnevio.online.type.GoodsType;

public class Goods
{
	private long userId;

	private GoodsType goodsType;

	private long goodsId;

	private String goodsAddress;

	/**
	 * Takes all four values as given; goodsType and goodsAddress are not checked for null.
	 */
	public Goods(long userId, GoodsType goodsType, long goodsId, String goodsAddress)
	{
		this.userId = userId;
		this.goodsType = goodsType;
		this.goodsId = goodsId;
		this.goodsAddress = goodsAddress;
	}

	public long getUserId()
	{
		return userId;
	}

	public GoodsType getGoodsType()
	{
		return goodsType;
	}

	public String getGoodsAddress()
	{
		return goodsAddress;
	}

	public long getGoodsId()
	{
		return goodsId;
	}

	@Override
	public String toString()
	{
		return "Goods [userId=" + userId + ", goodsType=" + goodsType + ", goodsId=" + goodsId + ", goodsAddress=" + goodsAddress + "]";
	}

}
