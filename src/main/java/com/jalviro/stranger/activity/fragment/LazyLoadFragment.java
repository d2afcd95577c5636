/*
 * Base for pager fragments that defer their data load until first shown, plus a helper that drives
 * page switches. markLoaded runs the first time setVisibleToUser(true) is called, and subclasses
 * override it to start loading. FragmentPagerHelper resolves the fragment for the chosen page from
 * the adapter, retrying until it is attached. It then selects the page, hides the previous
 * fragment and, after a short delay, passes arguments to the new one and marks it visible.
 */
package com.jalviro.stranger.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.jalviro.stranger.widget.notice.PageAdapter;
import com.jalviro.stranger.widget.viewpagerindicator.PageIndicator;

public abstract class LazyLoadFragment extends BaseFragment2 {
	protected boolean loaded = false;
	private boolean visibleToUser = false;
	protected Bundle arguments = null;

	/**
	 * Subclasses override this as their load hook and must call super so loaded becomes true and
	 * the load is not repeated.
	 */
	protected void markLoaded() {
		loaded = true;
	}

	/**
	 * Only the first true call while loaded is false triggers markLoaded; false calls and later
	 * true calls do not reload.
	 */
	protected void setVisibleToUser(boolean visible) {
		visibleToUser = visible;
		if (visible && !loaded)
			markLoaded();
	}

	public void setPageArguments(Bundle arguments) {
		this.arguments = arguments;
	}

	public boolean isLoaded() {
	    return loaded;
    }

	/**
	 * Must be used on a thread with a Looper, because the Handler field binds to the constructing
	 * thread.
	 */
	public static class FragmentPagerHelper {
		private LazyLoadFragment currentFragment;
		private PageAdapter adapter;
		private Runnable pendingTask = null;
		protected Handler handler = new Handler();
		private int currentPage;
		private boolean smoothScroll = false;
		private PageIndicator indicator;
		private PageSwitchTask switchTask = new PageSwitchTask();
		private ViewPager viewPager;

		public FragmentPagerHelper(int page, PageAdapter adapter,
				PageIndicator indicator) {
			// Delegates with no arguments Bundle.
			this(page, adapter, indicator, null);
		}

		public FragmentPagerHelper(int page, PageAdapter adapter,
				PageIndicator indicator, Bundle bundle) {
			this.adapter = adapter;
			this.indicator = indicator;
			this.currentPage = page;
			// The indicator is dereferenced here, so it must be non-null in both constructors.
			this.viewPager = indicator.getViewPager();
			this.switchTask.arguments = bundle;
			// Runs the switch synchronously, so the initial page is selected or a retry is
			// scheduled before the constructor returns.
			this.switchTask.run();

		}

		private void setPage(int page) {
			this.currentPage = page;
			if (indicator != null) {
				indicator.setCurrentItem(page);
			} else if (viewPager != null) {
				viewPager.setCurrentItem(page);
			}
		}

		public void selectPage(int page) {
			selectPageWithArgs(page, null);
		}

		/**
		 * Cancels any queued retry of the switch task before running it again, so only the newest
		 * page and Bundle are pursued.
		 */
		public void selectPageWithArgs(int page, Bundle bundle) {
			this.currentPage = page;
			this.switchTask.arguments = bundle;
			this.handler.removeCallbacks(this.switchTask);
			this.switchTask.run();
		}

		/**
		 * Deferred step that hands arguments to a fragment and marks it visible, skipped if the
		 * fragment has detached in the meantime.
		 */
		private class FragmentShowTask implements Runnable {
			Bundle arguments;
			LazyLoadFragment fragment;

			public FragmentShowTask(LazyLoadFragment fragment, Bundle arguments) {
				this.fragment = fragment;
				this.arguments = arguments;
			}

			@Override
			public void run() {
				if (fragment != null && fragment.isAdded()) {
					fragment.setPageArguments(arguments);
					fragment.setVisibleToUser(true);
				}
			}
		}

		// retries until the page's fragment is attached, then shows it after a short delay
		private class PageSwitchTask implements Runnable {
			Bundle arguments;

			@Override
			public void run() {
				// Drops a show task still waiting from an earlier switch, so a fast page change
				// cannot make an old page visible.
				handler.removeCallbacks(pendingTask);
				LazyLoadFragment fragment = (LazyLoadFragment) adapter
						.getFragment(viewPager, currentPage);
				if (fragment != null && fragment.isAdded()) {
					setPage(currentPage);
					pendingTask = new FragmentShowTask(fragment, this.arguments);
					// The previous fragment is hidden only when the page actually changes;
					// reselecting the same page just reschedules the show.
					if (currentFragment != fragment) {
						if (currentFragment != null) {
							currentFragment.setVisibleToUser(false);
						}
						currentFragment = fragment;
					}
					// When enabled, every other page's fragment gets the same arguments and is
					// explicitly marked not visible.
					if (smoothScroll) {
						int count = adapter.getCount();
						for (int i = 0; i < count; i++) {
							if (i != currentPage) {
								LazyLoadFragment fragment1 = (LazyLoadFragment) adapter
										.getFragment(viewPager, i);
								if (fragment1 != null) {
									fragment1.setPageArguments(arguments);
									fragment1.setVisibleToUser(false);
								}
							}
						}
					}
					// Shows the new fragment 200 ms later; Handler delays are in milliseconds.
					handler.postDelayed(pendingTask, 200L);
				} else {
					// The fragment is missing or not attached yet, so polling continues every 100
					// ms until it is.
					handler.postDelayed(this, 100L);
				}
			}
		}
	}

}
