package com.jalviro.stranger.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * 跟随 ViewPager 的页面指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    ViewPager getViewPager();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
