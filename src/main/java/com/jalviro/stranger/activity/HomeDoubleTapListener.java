/*
 * Gesture listener for HomeActivity that turns a double tap into a refresh of the current tab.
 * Page 0 refreshes a MeFragment and page 1 a NoteFragment. Each refresh happens only when the
 * adapter returns a fragment of the expected type that reports it has loaded. Other pages, a null
 * pager or a missing fragment do nothing.
 */
package com.jalviro.stranger.activity;

import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jalviro.stranger.activity.fragment.MeFragment;
import com.jalviro.stranger.activity.fragment.NoteFragment;

class HomeDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final HomeActivity activity;

    HomeDoubleTapListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if(activity.viewPager != null){
            int index = activity.viewPager.getCurrentItem();
            if(index == 0) {
                // The fragment is looked up from the adapter by pager and position on every tap
                // rather than kept in a field.
                Fragment fragment = activity.pagerAdapter.getFragment(activity.viewPager,index);
                if (fragment != null && fragment instanceof MeFragment) {
                    MeFragment meFragment = (MeFragment) fragment;
                    if(meFragment.isLoaded()) {
                        ((MeFragment) fragment).onRefresh();
                    }
                }
            }
            if(index == 1) {
                Fragment fragment = activity.pagerAdapter.getFragment(activity.viewPager,index);
                if (fragment != null && fragment instanceof NoteFragment) {
                    NoteFragment noteFragment = (NoteFragment) fragment;
                    if(noteFragment.isLoaded()) {
                        ((NoteFragment) fragment).onRefresh();
                    }
                }
            }
        }

        // The tap is reported as consumed in every case, even when nothing was refreshed.
        return true;
    }
}
