/*
 * ViewPager that sizes its height to its tallest page. onMeasure measures the attached children.
 * When none are attached, it reuses the last result or builds pages from the adapter for the
 * moment. It then fixes the height with an EXACTLY spec and stores it in maxChildHeight.
 */
package com.jalviro.stranger.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.jalviro.widget.ViewPager;

public class MeasureViewPager extends ViewPager {
    /**
     * Height from the last measure pass, reused while the pager has no children.
     */
    private int maxChildHeight = 0;
    public MeasureViewPager (Context context) {
        super(context);
    }
    public MeasureViewPager (Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // The cached height is used only when no children are attached; when children are present,
        // they are remeasured every time.
        if (maxChildHeight > 0 && getChildCount() == 0) {
            height = maxChildHeight;
        } else {
            int count = getChildCount();
            if (count > 0) {
                for (int i=0; i<count; i++) {
                    View v = getChildAt(i);
                    // An UNSPECIFIED height lets each child report its full height; for example,
                    // pages of 120 and 300 pixels give a height of 300.
                    v.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int h = v.getMeasuredHeight();
                    if (h > height) {
                        height = h;
                    }
                }
            } else {
                PagerAdapter adapter = getAdapter();
                if (adapter != null) {
                    count = adapter.getCount();
                    // startUpdate and finishUpdate bracket the temporary instantiate and destroy
                    // calls, as the PagerAdapter contract requires.
                    adapter.startUpdate(this);
                    for (int i=0; i<count; i++) {
                        Object item = adapter.instantiateItem(this, i);
                        // Items that are not Views add no height.
                        if (item instanceof View) {
                            View v = (View) item;
                            v.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            int h = v.getMeasuredHeight();
                            if (h > height) {
                                height = h;
                            }
                        }
                        // measured only: the pager instantiates its own pages
                        adapter.destroyItem(this, i, item);
                    }
                    adapter.finishUpdate(this);
                }
            }
        }
        // With no children and no adapter, height stays 0, and the pager is measured 0 high.
        maxChildHeight = height;
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
