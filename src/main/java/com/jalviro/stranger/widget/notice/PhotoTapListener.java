/*
 * Closes the photo viewer when a page is tapped. It cancels any running close animation and calls
 * the photo view's b(). It then asks the adapter to prepareZoom. On success it moves the pager to
 * the bounds' left and top and scales it to the adapter's scale, shrinking the pager toward the
 * source view. Otherwise it fades the pager to 0.1 alpha. The set runs for animDuration with
 * deceleration, and AnimationEndListener hides the pager and dismisses the dialog.
 */
package com.jalviro.stranger.widget.notice;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.jalviro.stranger.widget.photoview.PhotoView;
import com.jalviro.stranger.widget.photoview.PhotoViewAttacher;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final PhotoPagerAdapter adapter;
    final PhotoView photoView;
    final int position;

    PhotoTapListener(PhotoPagerAdapter adapter, PhotoView photoView, int position){
        this.adapter=adapter;
        this.photoView=photoView;
        this.position=position;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Cancelling fires the previous set's AnimationEndListener, which clears the reference and
        // dismisses the dialog before the new set starts.
        if (adapter.animator != null) {
            adapter.animator.cancel();
        }
        photoView.b();
        boolean prepared = adapter.prepareZoom(position);
        AnimatorSet animSets = new AnimatorSet();
        if (prepared) {
            // These four animators run together, so position and scale reach the thumbnail's
            // rectangle at the same time.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(adapter.viewPager, "x", adapter.bounds.left);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(adapter.viewPager, "y", adapter.bounds.top);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(adapter.viewPager, "scaleX", adapter.scale);
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(adapter.viewPager, "scaleY", adapter.scale);
            animSets.play(anim1).with(anim2).with(anim3).with(anim4);
        } else {
            // With no rectangle to zoom to, a fade is used so the close still has a visible
            // transition.
            animSets.play(ObjectAnimator.ofFloat(adapter.viewPager, "alpha", 0.1f));
        }
        animSets.setDuration(adapter.animDuration);
        animSets.setInterpolator(new DecelerateInterpolator());
        animSets.addListener(new AnimationEndListener(this));
        animSets.start();
        // Stored only after start so the next tap, or the end listener, can find the running set.
        adapter.animator = animSets;
    }
}
