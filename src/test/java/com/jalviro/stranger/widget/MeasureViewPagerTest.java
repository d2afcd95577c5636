package com.jalviro.stranger.widget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A pager measured before it has pages takes the tallest page's height and keeps only the pages it shows. */
@RunWith(RobolectricTestRunner.class)
public class MeasureViewPagerTest {

    @Test
    public void measuresItsPagesWithoutKeepingThem() {
        for (final boolean keys : new boolean[] { false, true }) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MeasureViewPager pager = new MeasureViewPager(activity);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return 5;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    TextView page = new TextView(container.getContext());
                    page.setText("page " + position);
                    page.setTag(position);
                    container.addView(page);
                    return keys ? position : page;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object item) {
                    container.removeView(container.findViewWithTag(position));
                }

                @Override
                public boolean isViewFromObject(View view, Object item) {
                    return keys ? view.getTag().equals(item) : view == item;
                }
            });
            activity.setContentView(pager);
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            // the first page and its neighbour, as the pager keeps them
            assertEquals(2, pager.getChildCount());
            pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            assertTrue(pager.getMeasuredHeight() > 0);
        }
    }
}
