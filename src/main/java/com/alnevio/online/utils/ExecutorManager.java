/*
 * Keeps a shared executor and a cache map; clearCache empties the map, then stops the executor
 * with shutdownNow, and since the field is assigned only once, a stopped executor stays stopped.
 */
package com.alnevio.online.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {

	// 获取一个单个线程容量的线程池。
	// 每个提交的任务，都将串行化执行。
	private static ExecutorService executor = Executors.newSingleThreadExecutor();
	private static Map cache = new HashMap();

	/**
	 * @Description: 清空
	 */
	public static void clearCache(){
    	cache.clear();
    	shutdownExecutor();
    }

	/**
	 * 停止线程池
	 */
	public synchronized static void shutdownExecutor(){
		if (!executor.isShutdown() && !executor.isTerminated()) {
			executor.shutdownNow();
		}
	}

}
