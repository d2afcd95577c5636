/*
 * Shop goods categories, graffiti and expression. createShopType maps codes 1 and 2 to them and
 * anything else, including -1, to UNKNOW.
 */
package com.alnevio.online.type;

/**
 * 商店类型 涂鸦，表情
 * 
 */
public enum GoodsType {
	UNKNOW(-1), GRAFFIT(1), EXPRESSION(2);

	private GoodsType(int value) {
		this.value = value;
	}

	private int value = -1;

	public static GoodsType createShopType(int value) {
		for (GoodsType type : GoodsType.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		return UNKNOW;
	}

	public int getValue() {
		return value;
	}
	  
}
