/*
 * Supplies one PageView per entry of a list of ListHolder pages. Each page is built with the same
 * face-selected listener and is itself the key object the pager compares against views.
 */
package com.jalviro.stranger.widget.faceview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalviro.stranger.model.ListHolder;

import java.util.List;

public class FacePagerAdapter extends PagerAdapter {
	private Context context;
	private List pages;
	private PageView.OnFaceSelectedListener listener;
	
	public FacePagerAdapter(Context context, List pages, PageView.OnFaceSelectedListener listener) {
		this.context = context;
		this.pages = pages;
		this.listener = listener;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((PageView)object);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each element of pages must be a ListHolder, or this cast throws.
		ListHolder holder = (ListHolder) pages.get(position);
		PageView pv = new PageView(context);
		pv.setPageView(holder);
		pv.setFaceItemListener(listener);
		container.addView(pv);
		return pv;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The instantiated PageView is returned as the key object, so identity comparison is
		// enough here.
		return view == object;
	}

}
