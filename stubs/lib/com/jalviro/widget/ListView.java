// Stand-in for the PLA (Pinterest-like adapter view) library's PLA_ListView, on the platform ListView.
package com.jalviro.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ListView extends PLA_AbsListView {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
