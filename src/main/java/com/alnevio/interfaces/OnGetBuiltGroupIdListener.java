/*
 * Callback that receives a single group id as a long.
 */
package com.alnevio.interfaces;

/**
 * 获取自定义群组ID结果回调
 * 
 */
public interface OnGetBuiltGroupIdListener {
	public void onCall(long groupid);
}
