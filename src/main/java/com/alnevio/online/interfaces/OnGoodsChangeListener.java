package com.alnevio.online.interfaces;

import com.alnevio.online.type.GoodsType;

/**
 * 商品资源更新
 * 
 */
public interface OnGoodsChangeListener {
	/**
	 * 添加商品
	 * 
	 * @param goodsType
	 * @param version
	 * @param url
	 */
	public void onAddGoods(GoodsType goodsType, long version, String url);

	/**
	 * 更新商品
	 * 
	 * @param goodsType
	 * @param version
	 * @param url
	 */
	public void onUpdateGoods(GoodsType goodsType, long version, String url);

	/**
	 * 删除商品
	 * 
	 * @param goodsType
	 * @param version
	 */
	public void onDeleteGoods(GoodsType goodsType, long version);
}
