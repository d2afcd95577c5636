/*
 * Success delivers two longs, showPosition and fromuserid; failure delivers an error string.
 */
package com.alnevio.interfaces;

/**
 * 通用的结果回调方法接口
 * 
 */
public interface OnResultCallBack {
	void onSucceed(long showPosition,long fromuserid);

	void onFailed(String error);
}
