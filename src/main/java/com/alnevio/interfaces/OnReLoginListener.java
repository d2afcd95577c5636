/*
 * One no-argument method, onReLogin, which returns nothing.
 */
package com.alnevio.interfaces;

/**
 * 断线重连接口定义
 * 
 */
public interface OnReLoginListener {
	void onReLogin();
}
