package com.alnevio.correspondence.interfaces;

import java.nio.ByteBuffer;

/**
 * 客户端连接服务器接口
 */
public interface ClientInterface {
	
	/**
	 * 连接服务器
	 * @param host 服务器地址
	 * @param port 服务器端口
	 * @param onConnectionListener 连接结果监听
	 */
	public abstract void connect(String host, int port, OnConnectionListener onConnectionListener);
	
	/**
	 * 重新连接服务器
	 * @param onConnectionListener 连接结果监听
	 */
	public abstract void reconnect(OnConnectionListener onConnectionListener);
	
	/**
	 * 断线
	 */
	public abstract void disConnect();
	
	/**
	 * 发布数据到服务器
	 * @param data 数据
	 * @return  发送结果
	 */
	public abstract boolean send(ByteBuffer data);
	
	/**
	 * 是否已经连接上服务器
	 * @return 是否已经连接上服务器
	 */
	public abstract boolean isConnection();
	
}
