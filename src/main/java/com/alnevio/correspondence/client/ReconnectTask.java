/*
 * Reconnects on an executor thread by calling the client's connect with the host, port and
 * callback stored in the client.
 */
package com.alnevio.correspondence.client;

import com.alnevio.correspondence.interfaces.OnConnectionListener;

class ReconnectTask implements Runnable {
	final SocketClient socketClient;
	final OnConnectionListener reconnetCallBack;

	ReconnectTask(SocketClient socketClient, OnConnectionListener reconnetCallBack) {
		this.socketClient = socketClient;
		this.reconnetCallBack = reconnetCallBack;
	}
	
	@Override
	public void run() {
		socketClient.connect(socketClient.host, socketClient.port, reconnetCallBack);
	}
	
}
