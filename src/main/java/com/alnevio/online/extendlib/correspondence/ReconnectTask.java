package com.alnevio.online.extendlib.correspondence;

class ReconnectTask implements Runnable {
	final ConnectManager manager;

	ReconnectTask(ConnectManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		this.manager.relogin();
	}
}
