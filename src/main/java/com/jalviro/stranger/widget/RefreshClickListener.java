/*
 * Click handler that asks the CustomListView to load more items.
 */
package com.jalviro.stranger.widget;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
final CustomListView list;

RefreshClickListener(CustomListView list) {
this.list = list;
}

@Override
public void onClick(View view) {
list.loadMore();
}
}
