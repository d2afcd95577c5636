/*
 * After the first layout pass, records the height of the header content on the list, then
 * unregisters itself so it runs only once; if the list is refreshing, the header is opened to that
 * height.
 */
package com.jalviro.stranger.widget;

import android.view.ViewTreeObserver;

class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
final CustomListView list;

HeightLayoutListener(CustomListView list) {
this.list = list;
}

@SuppressWarnings("deprecation")
@Override
public void onGlobalLayout() {
	list.headerHeight = list.headerContentView.getHeight();
	list.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	if(true == list.refreshing){
		list.headerView.setVisibleHeight(list.headerHeight);
	  }
	}
}
