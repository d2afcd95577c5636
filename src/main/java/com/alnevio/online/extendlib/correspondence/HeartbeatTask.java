/*
 * Each run refreshes the group notice cache and bumps initCacheStage; only the run reaching
 * exactly 5 calls finishCacheInit.
 */
package com.alnevio.online.extendlib.correspondence;

class HeartbeatTask implements Runnable {
	final ConnectManager manager;

	HeartbeatTask(ConnectManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		this.manager.initGroupNoticeCache();
		if(this.manager.initCacheStage.incrementAndGet() == 5) {
			this.manager.finishCacheInit();
		}

	}
}
