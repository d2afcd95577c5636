package com.jalviro.stranger.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 标签栏：每页一个标签（视图由 OnCreateTabItemListener 创建），选中的标签 selected
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private OnCreateTabItemListener createListener;
    private OnTabClickListener tabClickListener;
    private int selected = -1;

    public interface OnCreateTabItemListener {
        View createTabView(int index, CharSequence title);
    }

    public interface OnTabClickListener {
        void onClick(int index);
    }

    public TabPageIndicator(Context context) {
        super(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCreateTabItemListener(OnCreateTabItemListener listener) {
        createListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    @Override
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        selected = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            View tab = createListener != null ? createListener.createTabView(i, title) : null;
            if (tab == null) {
                android.widget.TextView text = new android.widget.TextView(getContext());
                text.setText(title);
                tab = text;
            }
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                    if (tabClickListener != null) {
                        tabClickListener.onClick(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCurrentItem(viewPager.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            return;
        }
        if (viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        selectTab(item);
    }

    private void selectTab(int item) {
        selected = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }
}
