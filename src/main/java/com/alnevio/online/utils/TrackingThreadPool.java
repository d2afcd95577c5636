/*
 * A ThreadPoolExecutor that keeps a list of the tasks currently executing: beforeExecute adds each
 * task on its worker thread, and afterExecute removes it once it returns or throws.
 * submit(Runnable) wraps tasks in TrackedFutureTask through newTaskFor, so the list holds those
 * wrappers and getRunnable recovers the original. execute() lists the raw Runnable, and
 * submit(Callable) lists a plain FutureTask.
 */
package com.alnevio.online.utils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackingThreadPool extends ThreadPoolExecutor {

	List runningTasks;

	public TrackingThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		runningTasks = Collections.synchronizedList(new LinkedList());
	}

	/**
	 * Returns the live synchronized list, not a copy; iterating it requires synchronizing on the
	 * list.
	 */
	public List getRunningTasks() {
		return runningTasks;
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		runningTasks.remove(r);
		super.afterExecute(r, t);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		runningTasks.add(r);
		super.beforeExecute(t, r);
	}

	@Override
	protected RunnableFuture newTaskFor(Runnable runnable, Object value) {
		return new TrackedFutureTask(this, runnable, value);
	}
}
