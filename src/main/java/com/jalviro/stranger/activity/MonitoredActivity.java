package com.jalviro.stranger.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class MonitoredActivity extends BaseActivity3 {

	private final ArrayList listeners = new ArrayList();

	public void addListener(LifecycleListener lifecyclelistener) {
		if (!listeners.contains(lifecyclelistener))
			listeners.add(lifecyclelistener);
	}

	public void removeListener(LifecycleListener lifecyclelistener) {
		listeners.remove(lifecyclelistener);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifecycleListener) iterator.next()).onCreate2(this))
			;
	}

	protected void onDestroy() {
		super.onDestroy();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifecycleListener) iterator.next()).onDestroy2(this))
			;
	}

	protected void onStart() {
		super.onStart();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifecycleListener) iterator.next()).onStart2(this))
			;
	}

	protected void onStop() {
		super.onStop();
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ((LifecycleListener) iterator.next()).onStop2(this))
			;
	}

	public static interface LifecycleListener {

		public abstract void onCreate2 (MonitoredActivity monitoredactivity);

		public abstract void onDestroy2 (MonitoredActivity monitoredactivity);

		public abstract void onStart2 (MonitoredActivity monitoredactivity);

		public abstract void onStop2 (MonitoredActivity monitoredactivity);
	}

	// No-op listener for overriding only the needed callbacks
	public static class LifecycleListenerAdapter implements LifecycleListener {

		public void onCreate2(MonitoredActivity monitoredactivity) {
		}

		public void onDestroy2(MonitoredActivity monitoredactivity) {
		}

		public void onStart2(MonitoredActivity monitoredactivity) {
		}

		public void onStop2(MonitoredActivity monitoredactivity) {
		}
	}
}
