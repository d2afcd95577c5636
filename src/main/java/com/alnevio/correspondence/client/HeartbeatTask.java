/*
 * Checks a socket channel every five seconds on its own thread, stopping when the channel is no
 * longer connected, the urgent-data probe fails, or the idle counter passes 125 seconds. The idle
 * counter is handed out through getIdleMillis so other code can share it. When the loop ends, the
 * channel is closed and the listener is told the disconnect came from the heartbeat. setChannel
 * must be called before run.
 */
package com.alnevio.correspondence.client;

import com.alnevio.correspondence.interfaces.OnDisConnectionListener;
import com.alnevio.correspondence.utils.LogUtils;

import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicLong;

public class HeartbeatTask implements Runnable {
	private SocketChannel channel;
	private volatile boolean running = true;
	private AtomicLong idleMillis = new AtomicLong();
	private OnDisConnectionListener listener;
	
	public HeartbeatTask(OnDisConnectionListener listener) {
		this.listener = listener;
	}
	
	public AtomicLong getIdleMillis() {
		return idleMillis;
	}

	public void stop(){
		running = false;
	}

	public void setChannel(SocketChannel channel) {
		this.channel = channel;
	}
	
	/**
	 * 服务器是否可到达
	 */
	public boolean isServerReachable() {
		boolean ret = true;
		// Up to five attempts are made. The first successful urgent byte ends the loop, so the
		// result is the outcome of the last attempt. With a null channel, true is returned.
		for(int i=0; i < 5; ++i) {
			try {
				if(channel != null) {
					channel.socket().sendUrgentData(0xFF);
					ret = true;
					break;
				}
			} catch (Exception e) {
				LogUtils.logInfo("canConnectToServer [" + i + "/" + 5 +"]" + e.toString());
				ret = false;
				continue;
			}
		}
		return ret;
	}
	
	@Override
	public void run(){
		running = true;
		idleMillis.set(0);
		try {
			while (running) {
				try { 
					Thread.sleep(5000);
				}
				catch(InterruptedException ie) {}
				if (!(channel.isConnected() && channel.isOpen() && channel.socket().isConnected() && isServerReachable())) {
					break;
				}
				// Each tick adds 5000 ms. After 25 ticks the counter holds exactly 125000, which
				// does not exceed the limit, so the 26th tick at 130000 ends the loop.
				long millis = idleMillis.addAndGet(5000);
				if (millis > 125000) {
					LogUtils.logInfo("接收消息超时，自动断开连接");
					break;
				}
			}
			
		} catch (Exception e) {
			LogUtils.logError("心跳结束Err" + e.toString(), e);
			
		} finally {
			if (channel != null) {
				try {
					channel.close();
				} catch (Exception e) {
				}
			}
		}
		LogUtils.logInfo("心跳线程结束");
		if(listener!=null) {
			listener.onDisconnect(true);
		}
	}
}
