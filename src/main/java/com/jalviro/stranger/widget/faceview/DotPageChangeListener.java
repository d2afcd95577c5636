/*
 * Keeps FaceView's row of page-indicator dots in step with the pager. When a page is selected, it
 * resets the previous dot's drawable, highlights the new one and stores the new index back into
 * FaceView.
 */
package com.jalviro.stranger.widget.faceview;

import android.support.v4.view.ViewPager;

import com.jalviro.stranger.R;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final FaceView faceView;

    DotPageChangeListener(FaceView faceView) {
        this.faceView = faceView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The order matters. The first statement reads the old currentDot to un-highlight it, so
     * currentDot may only be overwritten after both drawables are set.
     */
    @Override
    public void onPageSelected(int position) {
        ((DotView) faceView.dots.get(faceView.currentDot)).setDotBackground(R.drawable.ad);
        ((DotView) faceView.dots.get(position)).setDotBackground(R.drawable.ad_in);
        faceView.currentDot = position;
    }
}
