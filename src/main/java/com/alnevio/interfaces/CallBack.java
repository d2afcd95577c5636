/*
 * Single-method callback that takes no arguments and returns nothing, used for plain
 * notifications.
 */
package com.alnevio.interfaces;

public interface CallBack {
	public void onCall();//无返回结果的回调
}
