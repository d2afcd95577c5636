/*
 * ImageView whose height follows its drawable's aspect ratio at whatever width the parent gives
 * it.
 */
package com.jalviro.stranger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ReHeightImageView extends ImageView {

    public ReHeightImageView(Context context) {
        super(context);
    }

    public ReHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ReHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the normal measure pass, and the height spec is then overridden;
        // for example, a 200x100 drawable measured 400 wide scales by 2.0 to 200 high.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without a drawable, the standard measurement stands.
        if (getDrawable() == null) {
            return;
        }

        int iw = getDrawable().getIntrinsicWidth();
        int ih = getDrawable().getIntrinsicHeight();

        // keep the drawable's aspect ratio at the measured width
        int widthSize = getMeasuredWidth();
        float scale = (float) widthSize / (float) iw;
        int height = (int)(ih*scale);
        setMeasuredDimension(widthSize, height);
    }
}
