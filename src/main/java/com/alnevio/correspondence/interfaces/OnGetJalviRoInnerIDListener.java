package com.alnevio.correspondence.interfaces;

import com.alnevio.correspondence.client.type.ErrCode;

/**
 * 根据用户的appid和openid获取用户ctalkinnerid结果监听
 */
public interface OnGetJalviRoInnerIDListener {
	
	/**
	 * 请求成功
	 * @param ctalkinnerIdRet ctalkinnerid
	 */
	public abstract void onGetJalviRoInnerSucceed(long ctalkinnerIdRet);
	
	/**
	 * 请求失败
	 * @param msg 失败原因
	 * @param errCode 错误属性
	 */
	public abstract void onGetJalviRoInnerFailed(String msg, ErrCode errCode);
	
}
