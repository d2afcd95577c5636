/*
 * Base activity that relays its own create, start, stop and destroy callbacks to registered
 * LifecycleListeners. Each relay runs after the superclass handler, in registration order. A
 * listener added after onCreate never receives onActivityCreated. LifecycleListenerAdapter
 * supplies empty bodies for all four methods.
 */
package com.jalviro.stranger.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class MonitoredActivity extends BaseActivity3 {

	private final ArrayList listeners = new ArrayList();

	/**
	 * contains() compares with equals, so adding the same listener twice keeps a single entry.
	 */
	public void addListener(LifecycleListener lifecyclelistener) {
		if (!listeners.contains(lifecyclelistener))
			listeners.add(lifecyclelistener);
	}

	public void removeListener(LifecycleListener lifecyclelistener) {
		listeners.remove(lifecyclelistener);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Listeners must not add or remove listeners while being notified, because the ArrayList
		// iterator would then throw ConcurrentModificationException.
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifecycleListener) iterator.next()).onActivityCreated(this))
			;
	}

	protected void onDestroy() {
		super.onDestroy();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifecycleListener) iterator.next()).onActivityDestroyed(this))
			;
	}

	protected void onStart() {
		super.onStart();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifecycleListener) iterator.next()).onActivityStarted(this))
			;
	}

	protected void onStop() {
		super.onStop();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifecycleListener) iterator.next()).onActivityStopped(this))
			;
	}

	public static interface LifecycleListener {

		public abstract void onActivityCreated (MonitoredActivity monitoredactivity);

		public abstract void onActivityDestroyed (MonitoredActivity monitoredactivity);

		public abstract void onActivityStarted (MonitoredActivity monitoredactivity);

		public abstract void onActivityStopped (MonitoredActivity monitoredactivity);
	}

	// No-op listener for overriding only the needed callbacks
	public static class LifecycleListenerAdapter implements LifecycleListener {

		public void onActivityCreated(MonitoredActivity monitoredactivity) {
		}

		public void onActivityDestroyed(MonitoredActivity monitoredactivity) {
		}

		public void onActivityStarted(MonitoredActivity monitoredactivity) {
		}

		public void onActivityStopped(MonitoredActivity monitoredactivity) {
		}
	}
}
