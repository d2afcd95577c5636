/*
 * Handles the outcome of loading one pager page's full-size image. When loading completes without
 * a bitmap, it shows the placeholder drawable or, failing that, the drawable from the adapter's
 * displayOptions for the container's resources. On failure it shows the placeholder only when
 * there is one. Both paths hide the page's progress spinner.
 */
package com.jalviro.stranger.widget.notice;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalviro.stranger.widget.photoview.PhotoView;

class PhotoLoadingListener extends com.a.a.b.f.c {
    final PhotoPagerAdapter adapter;
    /**
     * The drawable taken from the tapped source view for the page that was opened, and null on
     * every other page.
     */
    final Drawable placeholder;
    final PhotoView photoView;
    final ProgressBar progressBar;
    final ViewGroup container;

    PhotoLoadingListener(PhotoPagerAdapter adapter, Drawable drawable, PhotoView imageView, ProgressBar progressBar, ViewGroup container){
        this.adapter=adapter;
        this.placeholder=drawable;
        this.photoView=imageView;
        this.progressBar=progressBar;
        this.container=container;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage, boolean loadFinished) {
        super.a(imageUri, view, loadedImage, loadFinished);
        if(loadedImage==null) {
            if (placeholder != null) {
                photoView.setImageDrawable(placeholder);
            } else {
                photoView.setImageDrawable(adapter.displayOptions.b(container.getResources()));
            }
        }
        // The spinner is hidden whether or not a bitmap arrived.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b_2 failReason) {
        super.a(imageUri, view, failReason);
        // With no placeholder, the failure path leaves the image view as it is.
        if(placeholder!=null) {
            photoView.setImageDrawable(placeholder);
        }
        progressBar.setVisibility(View.GONE);
    }

}
