package com.jalviro.stranger.widget.photoview;

import android.view.View;

/**
 * 图片查看器的回调（缩放逻辑在 PhotoView 里）
 */
public class PhotoViewAttacher {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
