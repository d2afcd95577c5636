/*
 * Click listener for one grid cell. It holds the adapter and the row bound to that cell.
 */
package com.jalviro.stranger.widget.faceview;

import android.view.View;

import com.jalviro.stranger.model.CodeUrl;

class FaceItemClickListener implements View.OnClickListener {
    final FaceGridAdapter adapter;
    final CodeUrl item;

    FaceItemClickListener(FaceGridAdapter adapter, CodeUrl item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, not at construction, so one set after
        // binding is still used.
        if (adapter.itemListener != null) {
            adapter.itemListener.onFaceSelected(item);
        }
    }
}
