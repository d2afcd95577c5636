/*
 * GridView whose height fits all its rows rather than the height its parent offers.
 */
package com.jalviro.stranger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MeasureGridView extends GridView{
    public MeasureGridView (Context context) {
        super(context);
    }

    public MeasureGridView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The incoming height spec is ignored. Integer.MAX_VALUE >> 2 is the largest size that
            // fits a MeasureSpec's size bits, so AT_MOST lets the grid take the full height of its
            // rows.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
