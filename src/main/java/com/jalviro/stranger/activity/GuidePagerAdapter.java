/*
 * Pager adapter that shows a fixed list of prepared ImageViews for the guide screen, one per page.
 * instantiateItem adds the stored view at full size and returns it as the page key.
 * isViewFromObject matches by identity, and destroyItem removes that same view, so views are
 * reused rather than rebuilt.
 */
package com.jalviro.stranger.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

class GuidePagerAdapter extends PagerAdapter {

    final GuideFlyActivity activity;
    final ArrayList elements;

    GuidePagerAdapter(GuideFlyActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.elements = arrayList;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewGroup) view).removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list yields zero pages.
        return elements.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Every element must be an ImageView, or this cast throws.
        ImageView view = (ImageView) elements.get(position);
        viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
