/*
 * Manages one socket channel, sharing it between a message receiver and a heartbeat that also
 * share an idle counter. connect checks the address, opens a channel when needed, connects, and
 * starts both tasks on a cached thread pool. disConnect closes the channel, stops each helper and
 * shuts the pool down. The heartbeat reports back through onDisconnect, which notifies the
 * callback manager and tears down whatever is still running.
 */
package com.alnevio.correspondence.client;

import com.alnevio.correspondence.interfaces.ClientInterface;
import com.alnevio.correspondence.interfaces.OnConnectionListener;
import com.alnevio.correspondence.interfaces.OnDisConnectionListener;
import com.alnevio.correspondence.utils.LogUtils;
import com.alnevio.correspondence.utils.StringUtils;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketClient implements ClientInterface, OnDisConnectionListener {
	private SocketChannel channel;
	private ExecutorService executor = Executors.newCachedThreadPool();
	private SocketMessageReceiver worker;
	private HeartbeatTask heartbeat;
	private MessageCallBackManager callBackManager;
	private CorrespondenceClient messageQueue;
	String host = "";
	int port = 0;
	
	public SocketClient(AtomicInteger sn) {
		callBackManager = new MessageCallBackManager();
		messageQueue = new CorrespondenceClient();
		heartbeat = new HeartbeatTask(this);
		// The receiver gets the heartbeat's idle counter, so both tasks work on the same value.
		worker = new SocketMessageReceiver(heartbeat.getIdleMillis(), sn, callBackManager);
	}
	
	public MessageCallBackManager getCallBackManager() {
		return callBackManager;
	}
	
	public CorrespondenceClient getMessageQueue() {
		return messageQueue;
	}
	
	public boolean isRunning() {
		return worker.reloginRequired;
	}

	@Override
	public void connect(String host, int port, final OnConnectionListener deviceListener) {
		this.host = host;
		this.port = port;
		// A pool shut down by an earlier disConnect is replaced so that tasks can be submitted
		// again.
		if (executor.isShutdown() || executor.isTerminated()) {
			executor = Executors.newCachedThreadPool();
		}
		// 判断host和port是不是合法的
		if (StringUtils.isEmpty(host) || port <= 0 || port > 65535) {
			// An empty host, or a port outside 1 to 65535, fails at once without touching the
			// channel.
			String msg = "服务器地址host:" + host + "或者端口port:" + port + "不正确";
			if(deviceListener != null) {
				deviceListener.onConnectFailed(msg);
			}
			LogUtils.logInfo(msg);
			return;
		}
		try {
			LogUtils.logInfo("开始连接服务器....host:" + host + "|port:" + port);
			// 通道未打开时重新创建，并交给读取和心跳线程
			if (channel == null || !channel.isOpen()) {
				channel = SocketChannel.open();
				messageQueue.setChannel(channel);
				worker.setChannel(channel);
				worker.setKeyInfo(messageQueue);
				heartbeat.setChannel(channel);
			}
			// 如果未连接，表示现在处于断开状态
			if (!channel.isConnected()) {
				// A newly opened SocketChannel is blocking by default, so this connect waits. The
				// 125 s read timeout matches the heartbeat's idle limit.
				channel.connect(new InetSocketAddress(host, port));
				channel.configureBlocking(true);
				channel.socket().setKeepAlive(true);
				channel.socket().setTcpNoDelay(true);
				channel.socket().setOOBInline(true);
				channel.socket().setSoTimeout(125 * 1000);
				// 启动读取和心跳线程
				if (executor.isShutdown() || executor.isTerminated()) {
					executor = Executors.newCachedThreadPool();
				}
				executor.submit(worker);
				executor.submit(heartbeat);
			}
			LogUtils.logInfo("连接服务器成功!!");
			if(deviceListener != null) {
				deviceListener.onConnectSucceed();
			}
		} catch (Throwable cause) {
			// Any failure, including an unreachable host, shuts the whole client down, pool
			// included, so the next connect has to rebuild it.
			disConnect();
			LogUtils.logError("连接服务器[" + host + "]失败![" + cause.toString() +"]", cause);
			if(deviceListener != null) {
				deviceListener.onConnectFailed(cause.toString());
			}
		}
	}

	@Override
	public void reconnect(final OnConnectionListener reconnetCallBack) {
		if (executor.isShutdown() || executor.isTerminated()) {
			executor = Executors.newCachedThreadPool();
		}
		// Connecting runs on a pool thread, so the caller is not blocked.
		executor.execute(new ReconnectTask(this, reconnetCallBack));
	}

	@Override
	public void disConnect() {
		try {
			LogUtils.logInfo("关闭连接中...");
			if (channel != null) {
				if(channel.isOpen()) {
					channel.close();
				}
				// Clearing the field makes the next connect open a fresh channel.
				channel = null;
			}
			if (heartbeat != null) {
				heartbeat.stop();
			}
			if (messageQueue != null) {
				messageQueue.shutdown();
			}
			if (callBackManager != null) {
				callBackManager.stop();
			}
			if (worker != null) {
				worker.stop();
			}
			if (executor != null && !executor.isShutdown()) {
				executor.shutdownNow();
			}
			LogUtils.logInfo("关闭连接成功");
		} catch (Throwable cause) {
			LogUtils.logError("关闭连接出错"+cause.toString(), cause);
		}
	}
	
	@Override
	public boolean send(ByteBuffer msg) {
		return false;
	}
	
	@Override
	public boolean isConnection() {
		return channel != null && channel.isOpen() && channel.isConnected();
	}

	@Override
	public void onDisconnect(boolean fromHeartbeat) {
		// isRunning passes on the receiver's reloginRequired flag.
		callBackManager.onDisConnectionCallBack(isRunning());
		// Tears down only if the channel is still live or the pool still accepts work, so there is
		// no second shutdown after an explicit disConnect.
		if(isConnection() || !(executor.isShutdown() || executor.isTerminated())) {
			disConnect();
		}
	}
}
