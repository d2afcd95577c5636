/*
 * After the first layout pass, records the height of the footer content on the list and
 * unregisters itself so it runs only once; if the list is loading more, the footer's bottom margin
 * is set to that height.
 */
package com.jalviro.stranger.widget;

import android.view.ViewTreeObserver;

class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
final CustomListView list;

PopupLayoutListener(CustomListView list) {
this.list = list;
}

@SuppressWarnings("deprecation")
@Override
public void onGlobalLayout() {
	list.footerHeight = list.footerView.getContentView().getHeight();
	list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	if(true == list.loadingMore){
		list.footerView.setBottomMargin(list.footerHeight);
	  	}
	}
}
