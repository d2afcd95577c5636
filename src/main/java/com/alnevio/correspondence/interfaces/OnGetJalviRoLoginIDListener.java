package com.alnevio.correspondence.interfaces;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 获取用户登录ctalkloginid结果监听
 */
public interface OnGetJalviRoLoginIDListener {
	
	/**
	 * 请求成功
	 * @param jalviroLoginId ctalkloginid
	 */
	public abstract void onGetJalviRoLoginIdSucceed(long jalviroLoginId);
	
	/**
	 * 请求失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onGetJalviRoLoginIdFailed(String msg, ErrCode errCode);
	
}
